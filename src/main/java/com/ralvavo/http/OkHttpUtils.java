/*
 * Sends JSON, multipart and plain GET requests through one lazily created OkHttp client and hands
 * each outcome back on the Android main thread. The static entry points fetch the shared instance
 * and build a Request. That Request carries an Authorization header when a token is given, and
 * Gson serializes the params map as its JSON body. deliverResult then enqueues it asynchronously.
 * The network callback records the HTTP status in the shared static RESPONSE_CODE, parses the body
 * as a JSON object, and routes to sendSuccessCallback or sendFailureCallback, which append a line
 * to a dated log file through SDTools and then post the callback to the main looper. Timeouts are
 * read only when the instance is built, so setTIMEOUT must run before the first request.
 */
package com.ralvavo.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.http.conn.ConnectTimeoutException;

public class OkHttpUtils {

	/**
	 * Status of the most recent response from any request, written on OkHttp's callback thread; it
	 * stays -1 until a response arrives, and with overlapping requests it holds whichever response
	 * was handled last.
	 */
	public static int RESPONSE_CODE = -1;
	/**
	 * Seconds applied to the connect, write and read timeouts, read only in the constructor.
	 */
	private static int TIMEOUT = 60;
	private static OkHttpUtils mInstance;
	private OkHttpClient mOkHttpClient;
	private Handler mHandler;
	private Gson GSON;

	private OkHttpUtils() {
		mOkHttpClient = new OkHttpClient();
		//设置时间
		mOkHttpClient.setConnectTimeout(TIMEOUT, TimeUnit.SECONDS);
		mOkHttpClient.setWriteTimeout(TIMEOUT, TimeUnit.SECONDS);
		mOkHttpClient.setReadTimeout(TIMEOUT, TimeUnit.SECONDS);
		// Bound to the main looper so every posted result runs on the UI thread, whatever thread
		// issued the request.
		mHandler = new Handler(Looper.getMainLooper());
		GSON = new Gson();
	}

	/**
	 * The first caller builds the client with the TIMEOUT value current at that moment; later
	 * calls reuse the same instance.
	 */
	private synchronized static OkHttpUtils getInstance(){
		if (mInstance == null){
			mInstance = new OkHttpUtils();
		}
		return mInstance;
	}

	/**
	 * No query handling, so any parameters must already be encoded in the URL.
	 */
	public static void get(String url, ResultCallback callback){
		getInstance().getRequest(url, callback);
	}

	/**
	 * The token is sent verbatim as the Authorization header value, so any scheme prefix must
	 * already be part of it.
	 */
	public static void get(String url, String token, ResultCallback callback){
		getInstance().getRequest(url, token, callback);
	}


	public static void post(String url, Map<String, Object> params, ResultCallback callback){
		// An empty URL is reported synchronously on the caller's thread, without posting to the
		// main looper and without a file log entry; a null URL throws here instead.
		if (url.isEmpty()){
			callback.onFailure("请求地址不能为空");
			return;
		}
		
		Log.e("post", url);
		getInstance().postRequest(url,callback,  params);
	}

	public static void post(String url, String token, Map<String, Object> params, ResultCallback callback){
		if (url.isEmpty()){
			callback.onFailure("请求地址不能为空");
			return;
		}
		
		Log.e("post", url);
		getInstance().postRequest(url, callback, token, params);
	}

	/**
	 * Same flow as the token post, but the JSON body goes out with the PUT method.
	 */
	public static void put(String url, String token, Map<String, Object> params, ResultCallback callback){
		if (url.isEmpty()){
			callback.onFailure("请求地址不能为空");
			return;
		}
		
		Log.e("post", url);
		getInstance().putRequest(url, callback, token, params);
	}

	/**
	 * Sends params as a JSON PATCH body after the same empty-URL check as post, and this path
	 * writes nothing to the log.
	 */
	public static void patch(String url, String token, Map<String, Object> params, ResultCallback callback){
		if (url.isEmpty()){
			callback.onFailure("请求不能地址为空");
			return;
		}
		getInstance().patchRequest(url, callback, token, params);
	}


	/**
	 * params must map "file" to a List of File objects, and no other entry of params is sent. A
	 * "filemkdir" text part carrying dir comes first. Each file then becomes its own part named
	 * "file", with its own file name and a generic binary type.
	 */
	public static void uploadImg(String url, String dir, Map<String, Object> params, String token, ResultCallback callback){
		MediaType mImageType = MediaType.parse("application/octet-stream");
		MultipartBuilder builder = new MultipartBuilder()
				.type(MultipartBuilder.FORM);

		builder.addFormDataPart("filemkdir", dir);
		List<File> fileList = (List<File>) params.get("file");
		for (File file : fileList){
			builder.addFormDataPart("file", file.getName(), RequestBody.create(mImageType, file));
		}

		getInstance().createUploadRequest(builder, url, token, callback);
	}


	private void getRequest(String url, ResultCallback callback){
		final Request request = new Request.Builder()
				.url(url)
				.build();
		deliverResult(callback,request);
	}

	private void getRequest(String url,String userToken, ResultCallback callback){
		final Request request = new Request.Builder()
				.url(url)
				.addHeader("Authorization", userToken)
				.build();
		deliverResult(callback,request);
	}



	private void postRequest(String url, ResultCallback callback, Map<String, Object> params){
		Request request = buildPostRequest(url, params);
		deliverResult(callback,request);
	}

	private void postRequest(String url,  ResultCallback callback,String token, Map<String, Object> params){
		Request request = buildPostRequest(url, token,params);
		deliverResult(callback,request);
	}

	private void putRequest(String url,  ResultCallback callback,String token, Map<String, Object> params){
		Request request = buildPutRequest(url, token,params);
		deliverResult(callback,request);
	}


	private void patchRequest(String url, ResultCallback callback, String token, Map<String, Object> params){
		Request request = buildPatchRequest(url, token, params);
		deliverResult(callback,request);
	}

	/**
	 * Gson turns the map into the JSON body; a null map becomes the literal text null.
	 */
	private Request buildPostRequest(String url, Map<String, Object> params){
		String json = GSON.toJson(params);
		RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
		return new Request.Builder()
				.url(url)
				.post(body)
				.build();
	}

	private Request buildPostRequest(String url,String userToken, Map<String, Object> params){
		String json = GSON.toJson(params);
		RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
		return new Request.Builder()
				.url(url)
				.addHeader("Authorization",userToken)
				.post(body)
				.build();
	}

	private Request buildPutRequest(String url,String userToken, Map<String, Object> params){
		String json = GSON.toJson(params);
		RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
		return new Request.Builder()
				.url(url)
				.addHeader("Authorization",userToken)
				.put(body)
				.build();
	}

	private Request buildPatchRequest(String url, String token, Map<String, Object> params){
		String json = GSON.toJson(params);
		RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
		return new Request.Builder()
				.url(url)
				.addHeader("Authorization",token)
				.patch(body)
				.build();
	}

	/**
	 * The multipart body is finalized only here, after all parts were added, and is always sent as
	 * POST with the token header.
	 */
	private void createUploadRequest(MultipartBuilder multipartBuilder, String url, String token, ResultCallback callback){
		RequestBody body = multipartBuilder.build();
		Request request = new Request.Builder()
				.url(url)
				.addHeader("Authorization",token)
				.post(body)
				.build();
		deliverResult(callback,request);
	}

	/**
	 * Enqueues the call so it runs on OkHttp's worker threads and returns at once; the outcome
	 * arrives later through one of the two overrides below.
	 */
	private void deliverResult(final ResultCallback callback, final Request request){

		mOkHttpClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Request request, IOException e){
				// Maps transport errors to short messages for the user. Both timeout types share
				// one message, and anything else falls back to the exception's toString.
				if (e instanceof SocketTimeoutException) {//判断超时异常
					sendFailureCallback(callback, "连接超时");
				} else if (e instanceof ConnectException) {//判断连接异常
					sendFailureCallback(callback, "网络连接不可用");
				} else if (e instanceof ConnectTimeoutException){
					sendFailureCallback(callback,"连接超时");
				} else if (e instanceof UnknownHostException){
					sendFailureCallback(callback, "连不到服务器");
				} else {
					sendFailureCallback(callback, e.toString());
				}
			}

			@Override
			public void onResponse(Response response) throws IOException{
				// Stored before any parsing, so it is set even when the body later fails to parse.
				RESPONSE_CODE = response.code();
				try{
					// The body can be read only once. Malformed JSON, a body that is no JSON object
					// and a connection lost while reading end in the catch with the message.
					String result = response.body().string();
					Log.e("OkHttp: result = ", result);
					JsonElement element = new JsonParser().parse(result);
					JsonObject jo = element.getAsJsonObject();
					// code and msg come from the JSON body, not from the HTTP status line; a
					// missing key yields an empty string through joAsString.
					String code = joAsString(jo, "code");
					String msg = joAsString(jo,"msg");

					//获取http返回的状态码code
					if (response.isSuccessful()){
						int resCode = response.code();
						if (resCode >= 200 && resCode <=300){
							sendSuccessCallback(callback,jo);
						}else {
							sendFailureCallback(callback, "状态码"+code+"-"+msg);
						}

					}else {
						sendFailureCallback(callback ,"状态码"+code+"-"+msg);
					}
				}catch (JsonParseException | IllegalStateException | IOException e){
					sendFailureCallback(callback,"e="+e.getMessage());
				}
			}
		});
	}

	/**
	 * Returns an empty string for a null or JSON-null element, an absent key, or any conversion
	 * error such as an object stored under the key. With an empty key the element itself is
	 * converted. For {"code":200} and key "code" the result is "200".
	 */
	public static String joAsString(JsonElement je, String key) {
		String result = "";

		if (je == null)
			return result;

		if (je.isJsonNull())
			return result;

		try {
			if (TextUtils.isEmpty(key))
				return je.getAsString();

			JsonObject jo = je.getAsJsonObject();
			if (jo.has(key)) {
				result = jo.get(key).getAsString();
			}
		} catch (Exception e) {

		}

		return result;
	}
	
	/**
	 * Logs the message with the response prefix to today's file in the HttpLog folder, then posts;
	 * the null check runs on the main thread, so a null callback only skips delivery.
	 */
	private void sendFailureCallback(final ResultCallback callback, final String msg){
		SDTools.writeFileStr(createHttpLog(msg, 1),getCurrentDate(),"HttpLog");
		
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null){
					callback.onFailure(msg);
				}
			}
		});
	}

	/**
	 * Logs a fixed line rather than the payload, then hands the parsed object to onSuccess on the
	 * main thread.
	 */
	private void sendSuccessCallback(final ResultCallback callback, final JsonObject result){
		SDTools.writeFileStr("callback is success", getCurrentDate(),"HttpLog");
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null){
					callback.onSuccess(result);
				}
			}
		});
	}

	/**
	 * Both methods run on the main thread, except the empty-URL failures of post, put and patch,
	 * which run on the caller's thread.
	 */
	public static abstract class ResultCallback<T> {
		public abstract void onFailure(String msg);
		public abstract void onSuccess(JsonObject response);
	}

	/**
	 * Changes only the stored value; once the shared instance exists, its client keeps the
	 * timeouts it was built with.
	 */
	public static void setTIMEOUT(int TIMEOUT) {
		OkHttpUtils.TIMEOUT = TIMEOUT;
	}

	
	/**
	 * type 0 marks a request and any other value a response, and this class only passes 1. The
	 * result is the timestamp, which already ends in a space, then the prefix and the text.
	 */
	private static String createHttpLog(String info,int type){
		String prefix = "";
		if (type == 0){
			prefix = "请求：";
		}else {
			prefix = "响应：";
		}
		return  getCurrentTime()+ prefix+info;
	}
	
	/**
	 * Used as the log file name, so entries go to a new file each day.
	 */
	private static String getCurrentDate(){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(new Date(System.currentTimeMillis()));
	}
	
	private static String getCurrentTime(){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");
		return  format.format(new Date(System.currentTimeMillis()));
	}
}
