package stub;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the two weibo services (1 XinLang, 2 TengXun): their sign-in and posting are not
 * rebuilt. A post takes the platform, the text and the picture; it is kept in POSTS, and it fails
 * when the picture file is missing.
 */
public class WeiboService {
	public static final List<String> POSTS = new ArrayList<String>();

	public static boolean send(int platform, String text, String picturePath) {
		if (picturePath == null || !new File(picturePath).isFile()) {
			return false;
		}
		POSTS.add(platform + " " + text + " " + picturePath);
		return true;
	}
}
