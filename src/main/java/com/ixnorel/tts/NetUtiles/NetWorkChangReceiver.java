/*
 * Broadcast receiver that tracks whether Wi-Fi and mobile data are connected and reports changes
 * to one NetWorkListener. The constructor seeds the two flags from NetUtiles.getNetworkType, and
 * onReceive then updates them from connectivity broadcasts. On each connect of either type, it
 * replaces any running Timer with a new one that pings every 10 seconds. When a disconnect leaves
 * neither flag set, it notifies the listener and stops the timer. setListener must be called
 * before the first connectivity broadcast, because the listener is invoked without a null check.
 */
package com.ixnorel.tts.NetUtiles;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.ixnorel.tts.JDLogProxy;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class NetWorkChangReceiver extends BroadcastReceiver {
    public static String TAG = "NetWork";
    public NetWorkListener listener = null;
    public boolean wifiConnected = false;
    public boolean mobileConnected = false;
    /**
     * Replaced on every connect broadcast and set back to null once both networks are down; timer
     * and timerTask are always assigned and cleared together.
     */
    public Timer timer=null;
    public MyTimerTask timerTask=null;
    public class MyTimerTask extends TimerTask {
        public boolean mRunning = false;
        @Override
        public void run() {
            Runtime runtime = Runtime.getRuntime();
            Process pingProcess = null;
            // The host comes from the system property mkyd.ping.host when set, otherwise from the
            // fixed address. -c 5 asks for five echo requests and -w 3 gives ping a three-second
            // deadline.
            String pingCommand = "ping -c 5 -w 3 " + System.getProperty("mkyd.ping.host", "114.114.114.114");
            try {
                pingProcess = runtime.exec(pingCommand);
                // Blocks this timer's thread until ping exits. The exit code and output are not
                // read, so the task's only effect is the traffic it sends.
                pingProcess.waitFor();
            } catch (IOException e) {
                JDLogProxy.e(NetWorkChangReceiver.getTag(), "result = " + e.toString());
            } catch (InterruptedException e) {
                JDLogProxy.e(NetWorkChangReceiver.getTag(), "result = " + e.toString());
            } finally {
                if (pingProcess != null) {
                    pingProcess.destroy();
                }
                // Runs after every ping, successful or not, and only requests a garbage
                // collection.
                runtime.gc();
            }
        }
    }

    public NetWorkChangReceiver(Context ctx)
    {
        // Value mapping: below 0 clears both flags, 0 sets mobile and 1 sets Wi-Fi. Any other
        // value leaves both flags at their false defaults.
        int netfalse =  NetUtiles.getNetworkType(ctx);
        if(netfalse<0){
            wifiConnected = false;
            mobileConnected =false;
        }else if (netfalse ==0){
            mobileConnected = true;
        }else if(netfalse == 1){
            wifiConnected = true;
        }
    }
    public static String getTag() {
        return TAG;
    }
    public int setListener(NetWorkListener l)
    {
        listener = l;

        return 0;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        JDLogProxy.i(TAG,"onReceive:");

        int wifiState = 0;
        //监听wifi的打开与关闭，与wifi的连接无关

        if(WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction()))
        {
            // The state is only logged, with 0 used when the extra is missing; it changes neither
            // the flags nor the listener.
            wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            JDLogProxy.i(TAG, "wifiState:" + wifiState);
        }
        if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()))
        {
            NetworkInfo info = intent
                    .getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (info != null) {
                //连接的网络
                if (NetworkInfo.State.CONNECTED == info.getState()&& info.isAvailable()){
                    // Cancelling the old timer drops its future runs, so repeated connect
                    // broadcasts leave at most one timer scheduling pings.
                    if(timer != null){
                        timer.cancel();
                    }
                    // For a connected type other than Wi-Fi or mobile, this timer is created but
                    // never scheduled, and the listener is not called.
                    timer = new Timer();//创建定时器
                    timerTask = new MyTimerTask();
                    //定义任务
                    if(info.getType() == ConnectivityManager.TYPE_WIFI){//如果是WIFI连接
                        JDLogProxy.i(TAG,getNetworkName(info.getType())+"连上");
                        // Delay 0 runs the first ping at once, then every 10000 ms on the timer's
                        // own thread.
                        timer.schedule(timerTask, 0, 10000);//开始定时器
                        wifiConnected = true;
                        listener.onNetworkStateChanged(true, true);
                    }
                    if(info.getType() == ConnectivityManager.TYPE_MOBILE){//如果是手机连接
                        JDLogProxy.i(TAG,getNetworkName(info.getType())+"连上");
                        timer.schedule(timerTask, 0, 10000);//开始定时器
                        mobileConnected = true;
                        listener.onNetworkStateChanged(true, true);
                    }
                }else{
                    // A disconnect clears only the flag of its own type. Losing Wi-Fi while mobile
                    // is still marked connected sends no callback and keeps the timer running.
                    JDLogProxy.i(TAG,getNetworkName(info.getType())+"断开");
                    if(info.getType() == ConnectivityManager.TYPE_MOBILE){//如果是手机连接
                        mobileConnected = false;
                    }if(info.getType() == ConnectivityManager.TYPE_WIFI) {//如果是WIFI连接
                        wifiConnected = false;
                    }
                    if(!wifiConnected && !mobileConnected)
                    {
                        listener.onNetworkStateChanged(false, false);
                        // Because the two are set together on connect, a non-null timer here
                        // implies a non-null task.
                        if(timer !=null){
                            timer.cancel();//取消定时器
                            timer=null;
                            timerTask.cancel();
                            timerTask=null;
                            JDLogProxy.i(TAG,"timer cancel:");
                        }
                    }
                }
            }
        }
    }


    /**
     * 获取网络的名称
     * @param networkType 类型
     * @return 名称
     */
    private String getNetworkName(int networkType) {
        // Types other than mobile and Wi-Fi give an empty name in the log line.
        String netName = "";
        switch (networkType) {
            case ConnectivityManager.TYPE_MOBILE:
                netName = "3G网络数据";
                break;
            case ConnectivityManager.TYPE_WIFI:
                netName = "WIFI网络";
                break;

            default:
                break;
        }
        return netName;
    }
}
