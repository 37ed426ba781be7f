/*
 * Shows the camera preview on this surface and passes single frames to a PreviewFrameListener.
 * surfaceCreated opens the camera, surfaceChanged sets focus mode and orientation, starts the
 * preview and then calls onRestart, and surfaceDestroyed releases everything. Because the frame
 * callback is one-shot, restartPreview has to be called again for each frame. The previewing and
 * focusing flags track the camera's state across these callbacks.
 */
package com.ixvoro.android.qcapp.app.barcapture;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

/**
 * Camera preview for the scanner, on android.hardware.Camera. The preview is shown in portrait
 * (rotated 90 degrees) and hands one frame at a time to the listener: each restartPreview asks the
 * camera for the next frame.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface PreviewFrameListener {
        /** The preview (re)started and is ready for a frame request. */
        void onRestart();

        void onPreviewFrame(byte[] data, int width, int height);
    }

    private Camera camera;
    /**
     * True from startPreview until stopPreview; restartPreview and releaseCamera use it so the
     * preview is not started twice or stopped while already stopped.
     */
    private boolean previewing;
    private boolean useAutoFocus;
    /**
     * True while an autoFocus request is pending; the callback clears it, so restartPreview never
     * issues a second request before the first one finishes.
     */
    private boolean focusing;
    private PreviewFrameListener listener;

    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            focusing = false;
        }
    };

    public CameraPreview(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setUseAutoFocus(boolean useAutoFocus) {
        this.useAutoFocus = useAutoFocus;
    }

    public void setOnPreviewFrameListener(PreviewFrameListener listener) {
        this.listener = listener;
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * Starts the preview if it is stopped and asks for the next frame.
     */
    public void restartPreview() {
        if (camera == null) {
            return;
        }
        try {
            if (!previewing) {
                camera.startPreview();
                previewing = true;
            }
            // Only FOCUS_MODE_AUTO needs explicit requests; in continuous-picture mode the camera
            // refocuses by itself, so no request is made.
            if (useAutoFocus && !focusing
                    && Camera.Parameters.FOCUS_MODE_AUTO.equals(camera.getParameters().getFocusMode())) {
                focusing = true;
                camera.autoFocus(autoFocusCallback);
            }
            // The camera sends one frame to onPreviewFrame and then drops the callback, so each
            // later frame needs another restartPreview.
            camera.setOneShotPreviewCallback(this);
        } catch (RuntimeException e) {
            // Cleared so a failed autoFocus cannot leave focusing stuck at true, which would block
            // every later focus request.
            focusing = false;
            Log.e("CameraPreview", "restart preview failed", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() returns null when there is no back-facing camera; the other methods
            // then return early because camera is null.
            camera = Camera.open();
            if (camera != null) {
                camera.setPreviewDisplay(holder);
            }
        } catch (Exception e) {
            Log.e("CameraPreview", "open camera failed", e);
            // Frees a camera that opened but whose setPreviewDisplay threw.
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera == null) {
            return;
        }
        try {
            // The preview is stopped so the parameters and display orientation are changed before
            // it starts again.
            if (previewing) {
                camera.stopPreview();
                previewing = false;
            }
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (useAutoFocus && focusModes != null) {
                // Continuous focus wins over auto; if neither is supported, the mode stays as it
                // was and restartPreview makes no focus requests.
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
            }
            camera.setParameters(parameters);
            camera.setDisplayOrientation(90);
            camera.startPreview();
            previewing = true;
        } catch (RuntimeException e) {
            Log.e("CameraPreview", "start preview failed", e);
            // Returns without calling onRestart, so the listener hears only of a preview that
            // really started.
            return;
        }
        if (listener != null) {
            listener.onRestart();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // This camera is the callback's argument, which shadows the field.
        if (listener == null || camera == null) {
            return;
        }
        // setDisplayOrientation only turns what is shown, so the data keeps the camera's own
        // preview width and height.
        Camera.Size size = camera.getParameters().getPreviewSize();
        listener.onPreviewFrame(data, size.width, size.height);
    }

    private void releaseCamera() {
        if (camera == null) {
            return;
        }
        try {
            camera.setOneShotPreviewCallback(null);
            if (previewing) {
                camera.stopPreview();
            }
        } catch (RuntimeException e) {
            Log.e("CameraPreview", "stop preview failed", e);
        }
        // Runs even when stopPreview threw, so the camera is always handed back.
        camera.release();
        camera = null;
        previewing = false;
        focusing = false;
    }
}
