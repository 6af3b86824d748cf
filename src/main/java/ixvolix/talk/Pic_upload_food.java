/*
 * Uploads a caller's bitmap on a background thread, as the bitmap variant of Pic_upload does. Here
 * the server paths have no web_path segment, and a failed request is shown to the user as a toast.
 * Control runs from scaling and writing a private file, through the multipart POST with phone and
 * date, to deleting the temporary file. StaticAct.strDate is read at each use rather than captured
 * at the call. It must therefore not change until the thread ends, or the written, sent and
 * deleted names can differ.
 */
package ixvolix.talk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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

public class Pic_upload_food extends Activity{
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
	

	public static StaticAct Activity= new StaticAct();
	Context context_main = null;


	/**
	 * Same stripping rule as Pic_upload.StringReplace: the eight listed characters are removed,
	 * and a null input comes back as null.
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
	 * pic_check 0 sends a profile picture named phone+"1.png" to upload.jsp. Any other value sends
	 * strDate+".png" to upload_pic.jsp.
	 */
	public void onClickUpload(final Context context,Bitmap LAST_BMP) {
		final Bitmap bmp=LAST_BMP;
		Thread upload_thread = new Thread(new Runnable() {

			@Override
			public void run() {
				context_main=context;
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize=4;
				try{
					// A null bitmap makes createScaledBitmap throw NullPointerException, and the
					// outer catch ends the run with no upload and no toast.
					Bitmap resized=Bitmap.createScaledBitmap(bmp, 500, 500, false);
					try {
						FileOutputStream fos;
						if(StaticAct.pic_check==0){
							fos = openFileOutput(StaticAct.phone+"1.png", android.content.Context.MODE_PRIVATE);
						}else{
							fos = context_main.openFileOutput(StaticAct.strDate+".png", android.content.Context.MODE_PRIVATE);
						}
						resized.compress(Bitmap.CompressFormat.JPEG, 100, fos);

						fos.flush();
						fos.close();
					} catch (Exception e) {
						e.printStackTrace();
					}

					File file;
					if(StaticAct.pic_check==0){
						file =new File(context_main.getFilesDir(),StaticAct.phone+"1.png");
					}else{
						file =new File(context_main.getFilesDir(),StaticAct.strDate+".png");
					}

					StaticAct.filename=StaticAct.strDate+".png";
					try{   
						HttpClient client= new DefaultHttpClient();
						String postURL;
						if(StaticAct.pic_check==0){
							postURL= "http://"+StaticAct.ip+"/StudyProject"+"/profile/upload.jsp";
						}else{
							postURL= "http://"+StaticAct.ip+"/StudyProject"+"/profile/upload_pic.jsp";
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

						StringBody date=new StringBody(StaticAct.strDate,null);
						reqEntity.addPart("date", date);

						post.setEntity(reqEntity);
						HttpResponse response=client.execute(post);
						HttpEntity resEntity= response.getEntity();

						if(resEntity != null){
							Log.i("RESPONSE", EntityUtils.toString(resEntity));
						}
						// The body is logged before the status check, so even a rejected upload
						// leaves the server's reply in the log. Any status other than 200 becomes
						// an IOException so that it reaches the toast below.
						if(response.getStatusLine().getStatusCode()!=200){
							throw new IOException(""+response.getStatusLine());
						}


					}catch (Exception e) {
						e.printStackTrace();
						// 전송 실패를 사용자에게 알린다.
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							public void run() {
								Toast.makeText(context, "사진 전송에 실패했습니다.", Toast.LENGTH_SHORT).show();
							}
						});
					}

					try{
						// Cleanup runs after success and failure alike, and errors while listing
						// or deleting are ignored.
						File[] flist=context_main.getFilesDir().listFiles();
						for(int i=0;i<flist.length;i++){
							String fname=flist[i].getName();
							if(fname.equals(StaticAct.phone+"1.png")){
								flist[i].delete();
							}else if(fname.equals(StaticAct.strDate+".png")){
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

		upload_thread.start();
	}
}
