/*
 * Records the screen of a MediaProjection into an H.264 MP4 file, named by timestamp, in a
 * ScreenRecorder directory on external storage. startRecorder configures a surface-input AVC
 * encoder, opens a MediaMuxer, points a virtual display at the encoder's input surface, and then
 * drains encoded buffers into the muxer on the calling thread. The drain loop holds the instance
 * monitor except while it waits. stop or destory must therefore come from another thread: they set
 * isQuit and take the same monitor in releaseEncorders to tear down the projection, display,
 * encoder and muxer. Only stop finalizes the file and asks the media scanner to index it.
 */
package com.dalvetec.helper;

import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.projection.MediaProjection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.Surface;

import com.dalvetec.CuckooApplication;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ScreenRecorder {
    private MediaCodec mEncorder;//编码器
    private Surface mInputSurface;//需要录制的surface
    private MediaMuxer mMuxer;//复用器
    private MediaRecorder mediaRecorder;
    /**
     * Set once, when the first format change adds the track: MediaMuxer.start may run only once,
     * and no sample may be written before it.
     */
    private boolean mMuxerStarted = false;//是否已经开始录制
    private int mTrackIndex;//视轨
    private MediaCodec.BufferInfo mBufferInfo;//编解码缓存


    private int mWidth, mHeight;
    private int mDensty;
    /**
     * Volatile because stop writes it outside the monitor while the drain loop reads it on another
     * thread.
     */
    private volatile boolean isQuit = false;//是否停止
    private File saveFile;//文件保存路径
    private MediaProjection mediaProjection;
    private VirtualDisplay mVirtualDisplay;


    public ScreenRecorder(int width, int height, MediaProjection mediaProjection, int density) {
        this.mWidth = width;
        this.mHeight = height;
        this.mediaProjection = mediaProjection;
        this.mDensty = density;

        // The directory is created up front so startRecording can place the file in path without
        // checking.
        prepareStorage();
    }


    private String path;

    private void prepareStorage() {
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ScreenRecorder";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Setup and the drain loop both run on the caller's thread, so this returns only when
     * recording ends or setup fails.
     */
    public void startRecorder() {
        prepareRecorder();
    }


    /**
     * isQuit is set before releasing so the drain loop exits. Mode 1 also stops the muxer, which
     * finalizes the MP4. The scan covers the new file.
     */
    public void stop() {
        isQuit = true;
        releaseEncorders(1);
        Log.e("HandDrawActivity", "录制完毕 path:" + saveFile.getAbsolutePath());
        MediaScannerConnection.scanFile(CuckooApplication.getInstances(),
                new String[]{saveFile.getAbsolutePath()}, null,
                null);
    }

    /**
     * 通知系统扫描录制的文件
     */
    public void refreshFile() {
        Uri localUri = Uri.fromFile(saveFile.getAbsoluteFile());
        Intent localIntent = new Intent(
                "android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri);
        CuckooApplication.getInstances().sendBroadcast(localIntent);
        MediaScannerConnection.scanFile(CuckooApplication.getInstances(),
                new String[]{path}, null,
                null);

    }


    /**
     * Releases with mode 0, so the muxer is not stopped separately before it is released.
     */
    public void destory() {
        releaseEncorders(0);
    }


    private void prepareRecorder() {

        mBufferInfo = new MediaCodec.BufferInfo();
        // The encoder gets even dimensions, so an odd side loses one pixel; for example, 1081 x
        // 2341 becomes 1080 x 2340.
        int oddBit = mWidth & 1;
        int width = mWidth;
        if (oddBit == 1) {
            width--;
        }
        oddBit = mHeight & 1;
        int height = mHeight;
        if (oddBit == 1) {
            height--;
        }
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
        // 3,000,000 bit/s, about 375 KB per second of video.
        format.setInteger(MediaFormat.KEY_BIT_RATE, 3000000);
        //颜色
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        //帧间隔
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 10);
        //设置帧率
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 45);
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
        format.setInteger(MediaFormat.KEY_CAPTURE_RATE, 45);
        // 22222 µs is one frame period at 45 fps (1,000,000 / 45 ≈ 22222); when the screen stops
        // changing, the encoder repeats the last frame after that long.
        format.setInteger(MediaFormat.KEY_REPEAT_PREVIOUS_FRAME_AFTER, 22222);
        //创建编码器，并启动
        try {
            mEncorder = MediaCodec.createEncoderByType("video/avc");
            mEncorder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // The input surface has to be created after configure and before start; the virtual
            // display later draws into it.
            mInputSurface = mEncorder.createInputSurface();
            mEncorder.start();
            startRecording();

        } catch (IOException e) {
            e.printStackTrace();
            // Setup failures release with mode 0, so the muxer is not stopped and no file is
            // finalized.
            releaseEncorders(0);
        } catch (Exception e) {
            e.printStackTrace();
            releaseEncorders(0);
        }
    }


    private void startRecording() {
        saveFile = new File(path, System.currentTimeMillis() + ".mp4");
        try {
            // Below API 21 nothing is recorded: no muxer or virtual display is created, and the
            // drain loop never runs.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return;
            }
            mMuxer = new MediaMuxer(saveFile.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // The display renders the projected screen straight into the encoder's input surface,
            // so frames reach the codec without passing through this class.
            mVirtualDisplay = mediaProjection.createVirtualDisplay("SCREENRECORDER", mWidth, mHeight, mDensty, DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC
                    , mInputSurface, null, null);
            drainEncoder();

        } catch (Exception e) {
            e.printStackTrace();
            releaseEncorders(0);
        }
    }


    /**
     * 取出编码后的数据
     */
    private void drainEncoder() {
        while (true) {
            synchronized (this) {
            // This is checked while the monitor is held, so once the synchronized releaseEncorders
            // has run, the loop exits before it touches the released encoder or the nulled
            // mBufferInfo.
            if (isQuit) {
                break;
            }
            int index;
            ByteBuffer outBuffer = null;
            Log.e("TAG", "drain.....");
            // A timeout of 0 makes the dequeue non-blocking. The 10 ms wait on
            // INFO_TRY_AGAIN_LATER keeps the loop from spinning and, unlike sleep, lets go of the
            // monitor so stop()/destory() on another thread can get into releaseEncorders.
            index = mEncorder.dequeueOutputBuffer(mBufferInfo, 0);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                try {
                    wait(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The encoder's output format arrives before the first data buffer; the track is added
            // from it and the muxer is started.
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                mTrackIndex = mMuxer.addTrack(mEncorder.getOutputFormat());
                if (!mMuxerStarted && mTrackIndex >= 0) {
                    mMuxer.start();
                    mMuxerStarted = true;
                    Log.e("HandDrawActivity", "已经开始录屏");
                }
            }
            // Negative indexes are status codes, not buffers, so nothing is read or released for
            // them.
            if (index < 0) {
                continue;
            }
            Log.e("TAG", "drain...write..");
            outBuffer = mEncorder.getOutputBuffer(index);
            // Codec-config buffers are not written as samples, because the muxer already received
            // that data in the format passed to addTrack.
            if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                mBufferInfo.size = 0;
            }
            // Data that arrives before the muxer has started is dropped, but its buffer is still
            // released.
            if (mBufferInfo.size != 0 && mMuxerStarted) {
                //定位
                outBuffer.position(mBufferInfo.offset);
                outBuffer.limit(mBufferInfo.offset + mBufferInfo.size);
                mMuxer.writeSampleData(mTrackIndex, outBuffer, mBufferInfo);
            }
            // Every dequeued buffer is handed back; otherwise the codec runs out of output buffers
            // and stalls.
            mEncorder.releaseOutputBuffer(index, false);
            if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                break;
            }
            }
        }
        Log.e("HandDrawActivity", "已经结束录屏");
    }


    //mode 为 1 时同时停止复用器，保存录制文件
    private synchronized void releaseEncorders(int mode) {
        // Set here too, so every release path, not only stop, makes a running drain loop exit at
        // its next check.
        isQuit = true;
        try {
            // Stopping the projection first ends the capture that feeds the virtual display,
            // before the encoder behind it is stopped.
            if (mediaProjection != null) {
                mediaProjection.stop();
            }
            if (mVirtualDisplay != null) {
                mVirtualDisplay.release();
                mVirtualDisplay = null;
            }
            mBufferInfo = null;
            if (mEncorder != null) {
                mEncorder.stop();
            }
            if (mMuxer != null && mode == 1) {
                mMuxer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try: an encoder that was configured but never started throws from stop().
        if (mInputSurface != null) {
            mInputSurface.release();
            mInputSurface = null;
        }
        // The surface, encoder and muxer are nulled after release, so a second stop or destory
        // skips them.
        if (mEncorder != null) {
            mEncorder.release();
            mEncorder = null;
        }
        if (mMuxer != null) {
            mMuxer.release();
            mMuxer = null;
        }


    }
}
