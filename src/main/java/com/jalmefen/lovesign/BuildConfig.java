package com.jalmefen.lovesign;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
