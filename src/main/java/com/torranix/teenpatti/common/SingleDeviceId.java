/*
 * Keeps one device identifier in a text file on shared external storage, so the value is kept
 * between calls. When an app id and user id are given, it also reports the identifier with them to
 * a remote endpoint. setCommonDeviceId writes the given id if the file is missing and otherwise
 * reads back the stored one, caching the result in the static commonId. Requests go through one
 * lazily created Volley queue. The return value is whatever commonId holds, which can be the value
 * from an earlier call if this one fails.
 */
package com.torranix.teenpatti.common;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import org.json.JSONObject;

public class SingleDeviceId {
	static String TAG = "SingleDeviceId";
	public static String inFileDeviceID = "";
	public static String commonId = "";
	private static RequestQueue requestQueue;
	/**
	 * Synchronized so that concurrent first calls create a single queue; the application context
	 * keeps the queue from holding the caller's context.
	 */
	private static synchronized RequestQueue getRequestQueue(Context context){
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return requestQueue;
	}
	/**
	 * Runs asynchronously; the response and error callbacks only build strings, so the result of
	 * the post has no effect. The encoded field is Base64, without line breaks, of the UTF-8 bytes
	 * of userId, appId and deviceId joined with no separator; for example "u1", "a2" and "d3" are
	 * encoded as "u1a2d3".
	 */
	private static void sendDataToWeb(final String userId, final String appId, final String deviceId, Context context){
		JSONObject postData = new JSONObject();
		try {
			String fileData=userId+appId+deviceId;
			String beforeEncodingMessage = "SingleDeviceId filedata before encoding:::" + fileData;
			String base64EncodedData=Base64.encodeToString(fileData.getBytes("UTF-8"),Base64.NO_WRAP);
			String encodedMessage = "SingleDeviceId base64 encoded::::::"+base64EncodedData;
			// String concatenation turns a null argument into the text "null".
			postData.put("userId",""+userId);
			postData.put("appId",""+appId);
			postData.put("deviceId",""+deviceId);
			postData.put("encoded",""+base64EncodedData);
		} catch(Exception ex){
			ex.printStackTrace();
		}
		String url= "https://uid.deviceservice.example/udid/postdetails.json";
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, url,postData,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						String responseMessage = "SingleDeviceId response::::::"+response.toString();
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				String errorMessage = "SingleDeviceId error::::::"+error.getMessage();
			}
		});
		getRequestQueue(context).add(jsObjRequest);
	}
	public static String setCommonDeviceId(String commonId2,String appId,String userId,Context context){
		try {
			// If the directory cannot be created, the FileWriter below throws, and the outer catch
			// leaves commonId unchanged.
			File createDir=new File(Environment.getExternalStorageDirectory(),"SharedApps/");
			try{
				if (!createDir.exists()){
					createDir.mkdirs();

				}
			}catch(Exception e){
				e.printStackTrace();
			}
			File root = new File(Environment.getExternalStorageDirectory()+"/SharedApps/");
			final File textFile = new File(root, "sharedapps.txt");

			// The first stored id wins: once the file exists, commonId2 is ignored and the stored
			// value is returned.
			if (!textFile.exists()) {

				FileWriter writer = new FileWriter(textFile);
				writer.append("" + commonId2);
				writer.flush();
				writer.close();
				commonId = commonId2;
				String writtenMessage = "SingleDeviceId ---writing the json file to text file is completed:::"+commonId;
				// "".equalsIgnoreCase(null) is false, so a null appId or userId still passes this
				// check.
				if(!"".equalsIgnoreCase(appId)&&!"".equalsIgnoreCase(userId)) {
					sendDataToWeb(userId,appId,commonId,context);
				}
			}else{
				File inFile=new File(Environment.getExternalStorageDirectory()+"/SharedApps/",
						"sharedapps.txt");

				StringBuilder text = new StringBuilder();

				try {
					BufferedReader br = new BufferedReader(new FileReader(inFile));
					String line;
					// Lines are joined with no separator, so a multi-line file becomes one string;
					// if the read fails, text stays empty and commonId becomes "".
					while ((line = br.readLine()) != null) {
						text.append(line);
					}
					br.close();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				try {
					inFileDeviceID = text.toString();
					commonId = inFileDeviceID;
					String fromFileMessage = "SingleDeviceId: device id from file :::"+commonId;
					if(!"".equalsIgnoreCase(appId)&&!"".equalsIgnoreCase(userId)) {
						sendDataToWeb(userId,appId,commonId,context);
					}

				}catch(Exception e){

					e.printStackTrace();
				}

			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		String resultMessage = "SingleDeviceId::::commonID::::"+commonId;
		return commonId;
	}

}
