/*
 * Sends a picture to the server on a background thread in three steps. It writes the bitmap as a
 * private app file, POSTs that file as a multipart form together with the phone and a date, and
 * then deletes the file. The phone-number onClickUpload downloads the picture from kakao_image_url
 * and posts it to upload_profile.jsp. The bitmap onClickUpload takes the caller's bitmap and picks
 * the file name and endpoint from StaticAct.pic_check. Both read the server address, phone and
 * dates from StaticAct and return before the upload finishes; failures show up only as stack
 * traces.
 */
package ixvolix.talk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Pic_upload extends Activity{
	private static final String TEMP_PHOTO_FILE = "temporary_holder.jpg";		//임시 저장 파일

	private Uri imgUri,mImageCaptureUri,testUri;
	private Bitmap bmp;
	private static Bitmap FIRST_BMP;

	static final int GALLERY_RESULT = 0; 				//request code
	private static final int PICK_FROM_ALBUM = 1;
	private static final int CAMERA_PIC_REQUEST = 1337;
	private static final int CROP_FROM_CAMERA = 2;
	private static final int REQ_CODE_PICK_IMAGE = 0;
	private static Bitmap resizedx;

	/**
	 * Referred to as Activity inside this class, so Activity.kakao_image_url is read through this
	 * StaticAct object.
	 */
	public static StaticAct Activity= new StaticAct();
	Context context_main = null;


	/**
	 * Removes every ", ', *, <, >, % , & and # from str; for example, a<b>&c becomes abc. A null
	 * str makes replaceAll throw; the exception is printed and null is returned.
	 */
	public static String StringReplace (String str){
		String match = "[\"'*<>%&#]";
		try{
			str= str.replaceAll(match, "");
		}catch(NullPointerException e){
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Downloads the picture at kakao_image_url and uploads it as the profile image for
	 * phoneNumber. phoneNumber also names the temporary file, phoneNumber+"1.png".
	 */
	public void onClickUpload(String phoneNumber) {
		final String str = phoneNumber;
		Thread profile_thread = new Thread(new Runnable() {

			@Override
			public void run() {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize=4;
				// 비트맵 팩토리로 로딩한다.
				try{
					URL url_= new URL(Activity.kakao_image_url);
					URLConnection conn= url_.openConnection();
					int size = conn.getContentLength();
					// 길이를 알 수 없으면 기본 버퍼 크기 사용
					BufferedInputStream bis = size > 0
							? new BufferedInputStream(conn.getInputStream(),size)
							: new BufferedInputStream(conn.getInputStream());
					// FIRST_BMP is static, so every Pic_upload instance and call shares it, and a
					// failed download leaves it as it was.
					FIRST_BMP = BitmapFactory.decodeStream(bis);
				}catch(MalformedURLException e){
					e.printStackTrace();
				}catch(IOException e){
					e.printStackTrace();
				}
				try{
					// If FIRST_BMP is null here, createBitmap throws NullPointerException and the
					// outer catch takes it, so nothing is written, sent or deleted.
					Bitmap resized=Bitmap.createBitmap(FIRST_BMP);
					try {
						FileOutputStream fos = openFileOutput(str+"1.png", android.content.Context.MODE_PRIVATE);
						// The bytes are JPEG at quality 100, stored under the .png name that the
						// server receives through FileBody.
						resized.compress(Bitmap.CompressFormat.JPEG, 100, fos);

						fos.flush();
						fos.close();
					} catch (Exception e) {
						e.printStackTrace();
					}

					File file=new File(getFilesDir(),str+"1.png");

					//set date (게시판 사진 업로드가 쓰는 StaticAct.strDate 는 건드리지 않는다)
						Date today= new Date();
						SimpleDateFormat format= new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss");
						String strDate=format.format(today);
					try{   
						HttpClient client= new DefaultHttpClient();

						String postURL= "http://"+StaticAct.ip+"/StudyProject/"+StaticAct.web_path+"/profile/upload_profile.jsp";
						HttpPost post= new HttpPost(postURL);

						post.setHeader("Connection", "Keep-Alive"); 
						post.setHeader("Accept-Charset", "euc-kr"); 
						post.setHeader("ENCTYPE", "multipart/form-data");
						FileBody bin= new FileBody(file);
						MultipartEntity reqEntity= new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
						reqEntity.addPart("fileName",bin);
						StringBody phones=new StringBody(str,null);
						reqEntity.addPart("phone",phones);


						StringBody date=new StringBody(strDate,null);
						reqEntity.addPart("date", date);

						post.setEntity(reqEntity);
						// execute blocks this worker thread until the server answers. Any
						// exception from building or sending the request is only printed, and the
						// cleanup below still runs.
						HttpResponse response=client.execute(post);
						HttpEntity resEntity= response.getEntity();

						if(resEntity != null){
							Log.i("RESPONSE", EntityUtils.toString(resEntity));
						}


					}catch (Exception e) {
						e.printStackTrace();
					}

					try{
						File[] flist=getFilesDir().listFiles();
						// Runs after the request whether or not it succeeded, so the temporary
						// file is removed either way. An exception while listing or deleting is
						// swallowed.
						for(int i=0;i<flist.length;i++){
							String fname=flist[i].getName();
							if(fname.equals(str+"1.png")){
								flist[i].delete();
							}else if(fname.equals(strDate+".png")){
								flist[i].delete();
							}
						}
					}catch(Exception e){
					}
				}catch(NullPointerException e){
					e.printStackTrace();
				}
			}
		});

		// 업로드가 끝나기를 기다리지 않는다 (UI 스레드를 막지 않는다)
		profile_thread.start();
	}

	/**
	 * Uploads LAST_BMP after scaling it to 500 by 500. When StaticAct.pic_check is 0 it is a
	 * profile picture, saved as phone+"1.png" and posted to upload.jsp. Otherwise it is saved as
	 * strDate+".png" in context's files directory and posted to upload_pic.jsp.
	 */
	public void onClickUpload(final Context context,Bitmap LAST_BMP) {
		final Bitmap bmp=LAST_BMP;
		final String strDate=StaticAct.strDate;	//부른 쪽이 정한 날짜 (업로드 중에 바뀌어도 그대로)
		Thread upload_thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// context_main is an instance field set from the worker thread. The pic_check != 0
				// branches and the cleanup read it.
				context_main=context;
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize=4;
				try{
					// Scales to exactly 500x500 without filtering, so a non-square picture is
					// stretched. A null bitmap throws NullPointerException here, and the outer
					// catch ends the run.
					Bitmap resized=Bitmap.createScaledBitmap(bmp, 500, 500, false);
					try {
						FileOutputStream fos;
						// pic_check is read again at each step rather than once. It must stay
						// unchanged until this thread finishes, or the file written, the file sent
						// and the endpoint may not agree.
						if(StaticAct.pic_check==0){
							fos = openFileOutput(StaticAct.phone+"1.png", android.content.Context.MODE_PRIVATE);
						}else{
							fos = context_main.openFileOutput(strDate+".png", android.content.Context.MODE_PRIVATE);
						}
						resized.compress(Bitmap.CompressFormat.JPEG, 100, fos);

						fos.flush();
						fos.close();
					} catch (Exception e) {
						e.printStackTrace();
					}

					File file;
					if(StaticAct.pic_check==0){
						file =new File(getFilesDir(),StaticAct.phone+"1.png");
					}else{
						file =new File(context_main.getFilesDir(),strDate+".png");
					}

					// Set to strDate+".png" in both branches, even when the profile file name is
					// the one used.
					StaticAct.filename=strDate+".png";
					try{   
						HttpClient client= new DefaultHttpClient();
						String postURL;
						if(StaticAct.pic_check==0){
							postURL= "http://"+StaticAct.ip+"/StudyProject/"+StaticAct.web_path+"/profile/upload.jsp";
						}else{
							postURL= "http://"+StaticAct.ip+"/StudyProject/"+StaticAct.web_path+"/profile/upload_pic.jsp";
						}
						HttpPost post= new HttpPost(postURL);
						post.setHeader("Connection", "Keep-Alive"); 
						post.setHeader("Accept-Charset", "euc-kr"); 
						post.setHeader("ENCTYPE", "multipart/form-data");
						FileBody bin= new FileBody(file);
						MultipartEntity reqEntity= new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
						reqEntity.addPart("fileName",bin);
						StringBody phones=new StringBody(StaticAct.phone,null);
						reqEntity.addPart("phone",phones);

						StringBody date=new StringBody(strDate,null);
						reqEntity.addPart("date", date);

						post.setEntity(reqEntity);
						HttpResponse response=client.execute(post);
						HttpEntity resEntity= response.getEntity();

						if(resEntity != null){
							Log.i("RESPONSE", EntityUtils.toString(resEntity));
						}


					}catch (Exception e) {
						e.printStackTrace();
					}

					try{
						File[] flist=context_main.getFilesDir().listFiles();
						for(int i=0;i<flist.length;i++){
							String fname=flist[i].getName();
							if(fname.equals(StaticAct.phone+"1.png")){
								flist[i].delete();
							}else if(fname.equals(strDate+".png")){
								flist[i].delete();
							}
						}
					}catch(Exception e){
					}
				}catch(NullPointerException e){
					e.printStackTrace();
				}
			}
		});

		// 업로드가 끝나기를 기다리지 않는다 (UI 스레드를 막지 않는다)
		upload_thread.start();
	}
}
