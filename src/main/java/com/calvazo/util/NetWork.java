/*
 * Fetches a signature image for two names from the server and stores it as a PNG on external
 * storage. getImgFromServer builds the request URL with the encoded names, a background code and a
 * key, then getServerImagePath fetches an XML reply and, through XmlProcess, pulls out the image's
 * URL. getInputStreamFromServer opens that URL; the stream is decoded to a Bitmap and
 * saveResponseBitmap writes it under a timestamp name. Any failure along this chain makes
 * getImgFromServer return null.
 */
package com.calvazo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.jalmefen.CUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.w3c.dom.Document;

/**
 * 网络请求的处理类，返回从网络请求后的文件
 *
 */
public class NetWork {
	private String ip=new CUtil().getIP();
	/**
	 * The base ends with "&", so the query parameters can be appended directly.
	 */
	public String ip_sign="http://"+ip+":8888/qlqm/qlqm?us=android&pa=YOUR_PASSWORD&";
	private XmlProcess xmlProcess=null;
	public NetWork(){
		xmlProcess=new XmlProcess();
	}
	/**
	 * 返回文件的线上路径
	 * @param requrl
	 * @return
	 */
	public String getServerImagePath(String requrl) {
		String imagepath=null;
		try {
			
			URL url = new URL(requrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			// Only the read timeout is set; a read stalled for 6000 ms throws and ends in the
			// catch below.
			conn.setReadTimeout(6000);
			StringBuffer sb = new StringBuffer();
			String inputLine;
			// ISO-8859-1 maps each byte to exactly one char, so the getBytes("iso8859-1") below
			// gets back the original bytes, which are then decoded as UTF-8. readLine drops line
			// breaks, so the lines are joined with nothing between them.
			BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(),"iso8859-1"));
			while ((inputLine = in.readLine()) != null) {
				sb.append(inputLine);
			}
			in.close();
			String str=new String(sb.toString().getBytes("iso8859-1"),"UTF-8");
			// Each pair of single quotes becomes a space, and the literal text "/n" becomes a
			// newline followed by three spaces.
			str=str.replace("''", " ").replace("/n", "\n   ");
			Document dom=xmlProcess.getXmlDocumentFromXmlString(str);
			String statusreturn=xmlProcess.getStatusFromDocument(dom);
			// Status "0" means success; any other status returns this message text in place of a
			// path.
			if("0".equals(statusreturn)){
				imagepath=xmlProcess.getImagePathFromDocument(dom);
			}else{
				return "该字无效或网络连接错误……";
			}
		} catch (Exception e) {
			// Any exception, including a parse failure that leaves the document null, ends with a
			// null path.
			if(e.getMessage()!=null && e.getMessage().contains("Connection refused")){
			}
			System.out.println("异常msg:"+e.getMessage());
			e.printStackTrace();
			imagepath=null;
		}
		return imagepath;
	}
	/**
	 * 从服务器获取输入流
	 * @param requrl
	 * @return
	 */
	public InputStream getInputStreamFromServer(String requrl){
		InputStream in=null;
		try {
			URL url=new URL(requrl);
			URLConnection conn=url.openConnection();
			conn.getContent();
			in=conn.getInputStream();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// null when the URL is malformed or the connection fails.
		return in;
	}
	/**
	 * 输入名字等信息，向服务器请求后，将返回的流写到文件中
	 * @param name1
	 * @param name2
	 * @param typ
	 */
	public File getImgFromServer(final String name1,final String name2,final String typ){
		String name1Encode=null;
		String name2Encode=null;
		try {
			// Percent-encodes the names as UTF-8, with spaces becoming "+".
			name1Encode=URLEncoder.encode(name1, "utf-8");
			name2Encode=URLEncoder.encode(name2, "utf-8");
		} catch (UnsupportedEncodingException e) {e.printStackTrace();}
		int typInt=Integer.valueOf(typ);
		int bg;
		// Maps the style to the server's bgType: "1"→9, "2"→10, "3"→11, "4"→12, and any other
		// number →9, so typ "3" sends bgType=11.
		switch (typInt) {
		case 1:
			bg=9;
			break;
		case 2:
			bg=10;
			break;
		case 3:
			bg=11;
			break;
		case 4:
			bg=12;
			break;
		default:
			bg=9;
			break;
		}
		// The key is computed from the raw, unencoded names joined together, not from the encoded
		// forms.
		String url=ip_sign+"nm1="+name1Encode+"&nm2="+
				name2Encode+"&bgType="+bg+"&"
				+"key="+new CUtil().getKey(name1+name2);
		//SAVE FILE
		File saveFile=null;
		try {
		String returnurl=getServerImagePath(url);
		// A null path or stream makes a later step in this chain throw, and the catch below turns
		// that into a null result.
		InputStream in=getInputStreamFromServer(returnurl);
		Bitmap bitmap=BitmapFactory.decodeStream(in);
		in.close();
		 saveFile=new File(getRandomfilename());
		// false when external storage is not mounted, in which case no file is written and null is
		// returned.
		if(!saveResponseBitmap( bitmap, saveFile.getAbsolutePath()))
			saveFile=null;
		} catch (Exception e) {
			e.printStackTrace();
			// Removes a partly written file so a failed save leaves nothing behind.
			if(saveFile!=null) saveFile.delete();
			saveFile=null;
			Log.d("getImgFromServer", "请求文件出错,文件返回null");
		}
		return saveFile;
	}
	
	
	/**
	 * 获取随机的文件名字
	 * @return 文件保存的路径名全名
	 */
	public String getRandomfilename() {
		String directory="loveSign/datafile";
		String strpath=Environment.getExternalStorageDirectory()+"/";
		long filenamenum=System.currentTimeMillis();
		String filename=String.valueOf(filenamenum);
		// The path has the form <external storage>/loveSign/datafile/<current millis>.png.
		String randomfilename=strpath+directory+"/"+filename+".png";
		return randomfilename;
	}
	
	/**
	 * 将bitmap保存到文件里
	 * @param bm
	 * @param randomfilename 文件保存的路径
	 * @throws IOException
	 */
	private static boolean saveResponseBitmap(Bitmap bm,String randomfilename) throws IOException{
		boolean result=false;
		// Writes only when external storage is mounted; otherwise it returns false without
		// touching the file.
		boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist){
			File outfile = new File(randomfilename);
			// The loveSign/datafile folders are created on the first save.
			if (!outfile.getParentFile().exists())
				outfile.getParentFile().mkdirs();
			FileOutputStream os=new FileOutputStream(outfile); 
			BufferedOutputStream bos=new BufferedOutputStream(os);
			//位图压缩到流 压缩格式(jpg,png...),compress,转化为位流
			try{
				bm.compress(Bitmap.CompressFormat.PNG,100, bos);
				bos.flush();
			}finally{
				// Closing in finally releases the file even when compress throws; the exception
				// then propagates, so result is never set to true.
				bos.close();
			}
			result=true;
		}
		return result;
	}
}
