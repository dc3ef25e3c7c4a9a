/*
 * Sends form fields and files to a URL as a multipart/form-data POST and acts on the JSON reply.
 * The body is written in a fixed order: every text field from params, then each file under the
 * field name file[] with its map key as filename, then the closing boundary. Only after that is
 * the response code read, which sends the request. A 200 reply whose JSON type is 1 shows a
 * success toast and finishes PublishArticleActivity.instance with a result, and any other type
 * shows a failure toast. A non-200 status or an unreadable reply raises IOException.
 */
package com.example.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.example.nurse1.PublishArticleActivity;
import com.example.view.LoadingDialog;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class MultipartUploader {
    public static void upload(String urlPath, 
                                   Map<String, String> params, 
                                   Map<String, File> files,Context context)
             throws IOException {
        // A random UUID makes it unlikely that the boundary text appears inside any field or file
        // content.
        String BOUNDARY =  UUID.randomUUID().toString();  //边界标识 随机生成
        String PREFIX = "--" , LINE_END = "\r\n";
        String CONTENT_TYPE = "multipart/form-data";   //内容类型
 
        URL url = new URL(urlPath);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setReadTimeout(5 * 1000); //设置读取超时时间
        conn.setDoInput(true);//允许输入
        conn.setDoOutput(true);//允许输出
        conn.setUseCaches(false); //不允许使用缓存
        conn.setRequestMethod("POST");            //请求方式
        conn.setRequestProperty("connection", "keep-alive");
        conn.setRequestProperty("Charsert", "UTF-8");
        // The boundary in this header must match the one written between the parts below, or the
        // server cannot split the body.
        conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY); //设置内容类型
         
        StringBuilder sb = new StringBuilder();  
        // params must not be null. Each field becomes "--" plus the boundary, its headers, a blank
        // line, the value and a CRLF.
        for (Map.Entry<String, String> entry : params.entrySet()) {//构建表单字段内容
             sb.append(PREFIX);  
             sb.append(BOUNDARY);  
             sb.append(LINE_END);  
             sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);  
             sb.append("Content-Type: text/plain; charset=" + "UTF-8" + LINE_END);  
             sb.append("Content-Transfer-Encoding: 8bit" + LINE_END);  
             sb.append(LINE_END);  
             sb.append(entry.getValue());  
             sb.append(LINE_END);  
        }
         
        // Opening the output stream connects, so no request property can be changed after this
        // point.
        DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());   
        // The stream and the connection are let go on every path, a failed write or read included.
        try {
            outStream.write(sb.toString().getBytes());  
             // files may be null, in which case only the text fields are sent.
             if(files!=null)
             {  
                 for(Map.Entry<String, File> file: files.entrySet()){
                 
                    StringBuilder sb1 = new StringBuilder();  
                    sb1.append(PREFIX);  
                    sb1.append(BOUNDARY);  
                    sb1.append(LINE_END);  
                    // filename为文件名
                    sb1.append("Content-Disposition: form-data; name=\"file[]\"; filename=\""+ file.getKey() +"\"" + LINE_END);   
                    sb1.append("Content-Type: application/octet-stream; charset=" + "UTF-8" + LINE_END);  
                    sb1.append(LINE_END);  
                    outStream.write(sb1.toString().getBytes());  
                     Log.e("sb1", sb1.toString());
                    // Each file is streamed in 1 KB chunks rather than read whole, and it is
                    // closed even if a read or write fails.
                    InputStream is = new FileInputStream(file.getValue());  
                    try {
                        byte[] buffer = new byte[1024];  
                        int len = 0;  
                        while((len = is.read(buffer))!=-1){  
                             outStream.write(buffer, 0, len);  
                        }  
                    } finally {
                        is.close();  
                    }
                    // Ends the file's part so that the next boundary starts on its own line.
                    outStream.write(LINE_END.getBytes());  
                }
             }
         
                 // The closing delimiter adds "--" after the boundary to mark the last part.
                 byte[] end_data = (PREFIX+BOUNDARY+PREFIX + LINE_END).getBytes();   
                 outStream.write(end_data);  
                 outStream.flush();  
                // Reading the status sends the buffered body and waits for the reply.
                int res = conn.getResponseCode();
                Log.e("aa", res+"");
                // For any status other than 200, the body is not read and the upload is said to fail.
                if(res==200)
                {  
                    // The reply is UTF-8 text, read as characters so Chinese messages stay whole.
                    InputStreamReader in = new InputStreamReader(conn.getInputStream(), "UTF-8");
                    Log.e("in", in.toString());
                    StringBuilder sb2 = new StringBuilder();  
                    int ch;  
                    while((ch = in.read())!=-1)  
                    {  
                        sb2.append((char)ch);  
                    }  
                    Log.e("返回",sb2.toString());
                    try {
						JSONObject object = new JSONObject(sb2.toString());
					
						// Type 1 means the server accepted the post; any other value only shows
						// the failure toast, and the method returns normally.
						if(object.getInt("type")==1){
							Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
							Intent intent=new Intent();
							intent.putExtra("isFinish", true);
							// Needs PublishArticleActivity.instance to be set; that activity gets
							// result code 1 with isFinish = true in its intent and is then closed.
							PublishArticleActivity.instance.setResult(1, intent);
							PublishArticleActivity.instance.finish();
						}else{
							Toast.makeText(context, "发布失败", Toast.LENGTH_SHORT).show();
						}
					
					} catch (JSONException e) {
						// An unreadable reply fails the upload like a broken connection does.
						throw new IOException(e);
					}
                } else {
                    throw new IOException("HTTP " + res);
                }
        } finally {
            outStream.close();  
            conn.disconnect();
        }
           // Runs only when the method returns normally; when an IOException leaves through the
           // finally block, this line is skipped.
           LoadingDialog.dismiss();
    }
}
