/*
 * Measures wall-clock time between start() and end() and splits it into calendar-style parts.
 * Every getter reads only the duration stored by the last end(), so all of them return 0 until
 * end() has run.
 */
package com.ixtedor.common.timer;

/**
 * 定时器
 * 
 */
public class Timer {

    private long lngStartTime = 0;
    private long lngEndTime = 0;
    private long lngElapsedTime = 0;
    
    /** 启动时间 */
    public void start(){
        this.lngStartTime = System.currentTimeMillis();
    }
    
    /** 结束时间 */
    public void end(){
        this.lngEndTime = System.currentTimeMillis();
        this.lngElapsedTime = lngEndTime - lngStartTime;
    }
    
    /** 返回天数 */
    public int getDays(){
        // One day is 86,400,000 ms. For example, 90,061,001 ms gives 1 day.
        return (int)(lngElapsedTime/(1000*24*60*60));
    }
    
    /** 返回小时 */
    public int getHours(){
        // The whole days are removed first, so hours run 0 to 23. For 90,061,001 ms the remainder
        // is 3,661,001, which gives 1 hour.
        int remdr = (int)(this.lngElapsedTime % (1000*3600*24));
        return remdr/(1000*60*60);
    }
    
    /** 返回分钟 */
    public int getMinutes(){
        int remdr = (int)(this.lngElapsedTime % (1000*3600*24));
        remdr %= 1000*3600;
        return remdr/(1000*60);
    }
    
    /** 返回秒数 */
    public int getSeconds(){
        int remdr = (int)(this.lngElapsedTime % (1000*3600*24));
        remdr %= 1000*3600;
        remdr %= 1000*60;
        return remdr/1000;
    }
    
    /** 返回毫秒0-999 */
    public int getMilliSeconds(){
        int remdr = (int)(this.lngElapsedTime % (1000*3600*24));
        remdr %= 1000*3600;
        remdr %= 1000*60;
        return remdr%1000;
    }
    
    /** 返回采用格式"hh:mm:ss"表示的流逝时间 */
    public String getElapsedTime(){
        // Days are left out and the parts are not zero-padded. For example, 3,723,000 ms gives
        // "1:2:3".
        StringBuffer sb = new StringBuffer();
        sb.append(this.getHours());
        sb.append(":");
        sb.append(this.getMinutes());
        sb.append(":");
        sb.append(this.getSeconds());
        return sb.toString();
    }
    
}
