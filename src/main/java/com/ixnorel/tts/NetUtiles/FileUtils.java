/*
 * Static helpers that move bytes between app assets, byte arrays, a blocking queue and files. Two
 * writers put data into a file through a buffered stream: one writes a single array into a TTSDemo
 * folder under external storage, the other drains a queue until it stays empty for a second. Two
 * readers open an asset by name: one collects it in memory, the other copies it into the app's
 * private files directory. Every method catches its own exceptions, logs or prints them, and still
 * returns its path or buffer, so a returned value does not prove the operation worked.
 */
package com.ixnorel.tts.NetUtiles;

import android.content.Context;
import android.os.Environment;

import com.ixnorel.tts.JDLogProxy;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class FileUtils {

    public static final String TAG = "FileUtils";


    /**
     * save data to external storage
     * @param context APP context
     * @param data the data want to save to file.
     * @param filename file name of data
     * @return the save path
     */
    public static String saveBytesToExternal(Context context, byte[] data, String filename)
    {
        // mkdir below creates only this one folder, so its parent, the external storage root, must
        // already exist.
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "TTSDemo";;
        File path = new File(sdPath);
        if(!path.exists())
        {
            JDLogProxy.i(TAG, "create dir=" + sdPath);
            path.mkdir();
        }

        // Example: filename "a.pcm" gives <external root>/TTSDemo/a.pcm, which is both the write
        // target and the returned path.
        sdPath = sdPath + File.separator + filename;
        JDLogProxy.i(TAG, "save path=" + sdPath);

        File file = new File(sdPath);
        FileOutputStream fop = null;
        BufferedOutputStream bfop = null;
        try {
            // FileOutputStream without the append flag truncates an existing file of the same
            // name.
            fop = new FileOutputStream(file);
            bfop = new BufferedOutputStream(fop);
            bfop.write(data);
        }
        catch(Exception e)
        {
            JDLogProxy.i(TAG, "save error=" + e.toString());
        }
        finally {
            try {
                // The buffered stream is closed first so its pending bytes are flushed into the
                // file.
                if(bfop != null)
                {
                    bfop.close();
                }
                if(fop != null)
                {
                    fop.close();
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returned even when the write threw, because the catch above only logs.
        return sdPath;
    }

    /**
     * save queued data to the given file, until no data arrives within one second
     * @param context APP context
     * @param data the data want to save to file.
     * @param filename path of the file
     * @return the save path
     */
    public static String saveQueueToFile(Context context, BlockingQueue<byte[]> data, String filename)
    {
        JDLogProxy.i(TAG, "save path=" + filename);

        File file = new File(filename);
        FileOutputStream fop = null;
        BufferedOutputStream bfop = null;
        try {
            // As in saveBytesToExternal, an existing file at this path is truncated.
            fop = new FileOutputStream(file);
            bfop = new BufferedOutputStream(fop);
            // The loop ends only when poll times out. If a producer offers three chunks and stops,
            // the fourth poll waits 1000 ms, returns null and the file is closed. A producer that
            // pauses longer than one second leaves its later chunks in the queue, and they are not
            // written.
            for(;;) {
               byte[] item = data.poll(1000, TimeUnit.MILLISECONDS);
               if(item == null)
               {
                   break;
               }
                bfop.write(item);
            }
        }
        catch(Exception e)
        {
            // An interrupt while polling arrives here as InterruptedException and ends the write;
            // chunks already written are still flushed on close.
            JDLogProxy.i(TAG, "save error=" + e.toString());
        }
        finally {
            try {
                if(bfop != null)
                {
                    bfop.close();
                }
                if(fop != null)
                {
                    fop.close();
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filename;
    }

    public static byte[] readAsset(Context context, String assetName) {
        File f = new File(assetName);
        InputStream is = null;

        // 10070 is only the starting capacity; the stream grows as more bytes are written.
        ByteArrayOutputStream fos = new ByteArrayOutputStream(10070);
        try {
            int total = 0;
            is = context.getAssets().open(assetName);
            byte[] buffer = new byte[1024];
            // Copies in 1024-byte blocks until read returns -1; total feeds only the log line.
            while (true) {
                int result = 0;
                if ((result = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, result);
                    total += result;
                } else {
                    break;
                }
            }
            JDLogProxy.i(TAG, "move ok:total=" + total);
        } catch (Exception e) {
            // A failed open or read leaves fos holding the bytes copied so far, so the caller gets
            // a partial or empty array rather than an exception.
            JDLogProxy.i(TAG, "move error");
            e.printStackTrace();
        } finally {
            try {
                if(is != null) {
                    is.close();
                }
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // returning here also discards any non-Exception throwable
            return fos.toByteArray();
        }
    }

    public static String copyAssetToFiles(Context context,String filename,String outfile){
        // The target is the app's private files directory, and an existing file named outfile is
        // overwritten.
        String filepath = context.getFilesDir().getAbsolutePath()+"/"+outfile;
        File file = new File(filepath);

        InputStream  in = null;
        FileOutputStream out = null;
        try {
            in = context.getAssets().open(filename);
            out = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            // Each stream is closed in its own try, so a failing close of the input still lets the
            // output be closed.
            if (in != null){
                try{
                    in.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
            if (out != null){
                try{
                    out.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
            // returning here also discards any non-Exception throwable
            return filepath;
        }
    }
}
