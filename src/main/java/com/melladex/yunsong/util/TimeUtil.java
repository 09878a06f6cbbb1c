/*
 * Computes millisecond gaps between timestamps and renders them as minutes and seconds. getDiff is
 * static, while the instance methods overwrite the shared unit fields on every call.
 */
package com.melladex.yunsong.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类
 */
public class TimeUtil {
	 private long diff;//时间差
	 private long days;//天数
	 private long hours;//小时
	 private long minutes;//分钟
	 private long seconds;//秒
	 
	/**
	 * @return minutes:seconds
	 */
	public String getTime() {  
		 days  = diff/(24 * 60 * 60 * 1000);  
		 hours  = (diff-days*(24 * 60 * 60 * 1000))/(60 * 60 * 1000);  
		 minutes  = (diff-days*(24 * 60 * 60 * 1000)-hours*(60 * 60 * 1000))/(60 * 1000);  
		 seconds  = (diff-days*(24 * 60 * 60 * 1000)-hours*(60 * 60 * 1000)-minutes*(60 * 1000))/1000;  
		 return minutes + ":" + seconds;   
	}  
	/**
	 * @param time
	 * @return 时间差
	 */
	public static long getDiff(String time){
		   DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
		  
	        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
			String date = sDateFormat.format(new java.util.Date());
			// Adds one hour by rewriting the hour characters at string positions 11 to 13, so
			// "2015-01-05 17:15:35" becomes "2015-01-05 18:15:35". The result is the milliseconds
			// from now until that moment, which turns negative once it has passed.
			int hour = Integer.parseInt(time.substring(11, 13)) + 1;//一小时后
			String time1 = time.substring(0, 11) + hour + time.substring(13);  
	        
	        Date d1 = null;  
	        Date d2 = null;  
	        try {  
	            d1 = df.parse(time1);
	            d2 = df.parse(date);  
	        } catch (ParseException e) {  
	            e.printStackTrace();  
	        }  
	        return d1.getTime() - d2.getTime();
	}
	/**
	 * @param diff
	 * @return minutes:seconds(秒数补零)
	 */
	public String getShowTime(long diff) {  
		 days  = diff/(24 * 60 * 60 * 1000);  
		 hours  = (diff-days*(24 * 60 * 60 * 1000))/(60 * 60 * 1000);  
		 minutes  = (diff-days*(24 * 60 * 60 * 1000)-hours*(60 * 60 * 1000))/(60 * 1000);  
		 seconds  = (diff-days*(24 * 60 * 60 * 1000)-hours*(60 * 60 * 1000)-minutes*(60 * 1000))/1000;  
		 // Only minutes and zero-padded seconds are shown: 125000 ms gives 2:05, and 3725000 ms (1
		 // h 2 min 5 s) also gives 2:05 because hours and days are dropped.
		 return minutes + ":" + (seconds<10?"0" + seconds:seconds);   
	} 
}
