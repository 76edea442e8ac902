/*
 * Static Java front end to the native drawing engine. Most commands wrap their native call in a
 * Runnable queued on the GL surface's render thread. They run there in the order issued, after the
 * Java method has already returned. setDocumentPath and the query methods call native code
 * directly on the caller's thread. The static callbacks near the end are invoked from native code
 * and forward to the activity that OFAndroid holds as its context. That context must be an
 * ADEActivity for onGlChange, onCanvasExit and resetZoom.
 */
package com.dortedex.drawingengine;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import cc.openframeworks.OFActivity;
import cc.openframeworks.OFAndroid;

import java.nio.ByteBuffer;

public class ADEView {
	/**
	 * Final parameters let the Runnable carry the value to the GL thread. The call returns before
	 * the brush type is applied.
	 */
	public static void setBrushType(final int type){
		OFAndroid.getGLContentView().queueEvent(new Runnable() {
	        public void run() {
	           nSetBrushType(type);
	        }
	    });
	}

	public static void setEffectTool(final int type){
		OFAndroid.getGLContentView().queueEvent(new Runnable() {
	        public void run() {
	           nSetEffectTool(type);
	        }
	    });
	}

	/**
	 * Only three channels are sent; the brush color has no alpha here.
	 */
	public static void setBrushColor(final float r, final float g, final float b){
		OFAndroid.getGLContentView().queueEvent(new Runnable() {
	        public void run() {
	           nSetBrushColor(r, g, b);
	        }
	    });
	}

    public static void setBrushSize(final int type){
		OFAndroid.getGLContentView().queueEvent(new Runnable() {
	        public void run() {
	           nSetBrushSize(type);
	        }
	    });
	}

    public static void setEffectThreshold(final int type){
		OFAndroid.getGLContentView().queueEvent(new Runnable() {
	        public void run() {
	           nSetEffectThreshold(type);
	        }
	    });
	}

	public static void setBrushImage(final String imgpath){
		OFAndroid.getGLContentView().queueEvent(new Runnable() {
	        public void run() {
	           nSetBrushImage(imgpath);
	        }
	    });
	}

	public static void setRandomBrushColor(final boolean rand){
		OFAndroid.getGLContentView().queueEvent(new Runnable() {
	        public void run() {
	           nSetRandomBrushColor(rand);
	        }
	    });
	}

    /**
     * Undo is queued while canUndo is read directly, so a canUndo call right after may not reflect
     * it yet.
     */
    public static void undo(){
        OFAndroid.getGLContentView().queueEvent(new Runnable() {
            public void run() {
                nUndo();
            }
        });
    }

    public static void redo(){
        OFAndroid.getGLContentView().queueEvent(new Runnable() {
            public void run() {
                nRedo();
            }
        });
    }

    public static void enableRuler(final boolean enable){
        OFAndroid.getGLContentView().queueEvent(new Runnable() {
            public void run() {
                nEnableRuler(enable);
            }
        });
    }
    public static void enableFrame(final boolean enable, final String path){
        OFAndroid.getGLContentView().queueEvent(new Runnable() {
            public void run() {
                nEnableFrame(enable, path);
            }
        });
    }

    public static void enableParticles(final boolean enable){
        OFAndroid.getGLContentView().queueEvent(new Runnable() {
            public void run() {
                nEnableParticles(enable);
            }
        });
    }

    public static void enableColorPicker(final boolean enable){
        OFAndroid.getGLContentView().queueEvent(new Runnable() {
            public void run() {
                nEnableColorPicker(enable);
            }
        });
    }

    /**
     * The action is a MotionEvent action code passed straight through. ADEActivity also uses it to
     * decide whether a gesture is still in progress.
     */
    public static void zoom(final float focalX, final float focalY, final float factor, final int action){
        OFAndroid.getGLContentView().queueEvent(new Runnable() {
            public void run() {
                nZoom(focalX, focalY, factor, action);
            }
        });
    }

    /**
     * ADEActivity passes the touch start plus negated scroll distances, so at that call site endX
     * and endY hold offsets.
     */
    public static void pan(final float startX, final float startY, final float endX, final float endY, final int action){
        OFAndroid.getGLContentView().queueEvent(new Runnable() {
            public void run() {
                nPan(startX, startY, endX, endY, action);
            }
        });
    }

    public static void rotate(final float angle, final float focalX, final float focalY, final int action){
        OFAndroid.getGLContentView().queueEvent(new Runnable() {
            public void run() {
                nRotate(angle, focalX, focalY, action);
            }
        });
    }

    /**
     * Runs at once on the caller's thread, unlike the queued commands.
     */
    public static void setDocumentPath(String path)
    {
        nSetDocumentPath(path);
    }

    public static void export(final ADENotifier callback, final int extra){
        OFAndroid.getGLContentView().queueEvent(new Runnable() {
            public void run() {
                // ByteBuffer.wrap does not copy. copyPixelsFromBuffer needs getWidth times
                // getHeight times 4 bytes for ARGB_8888, so a 1820 by 1024 canvas needs 7,454,720
                // bytes.
                ByteBuffer buffer = ByteBuffer.wrap(nExport());
                Bitmap image = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                image.copyPixelsFromBuffer(buffer);
                // The callback runs on the GL thread, so a receiver must post any view work to the
                // UI thread itself.
                callback.onImageReady(image, extra);
            }
        });
    }

    public static void setBackground(final String imagePath){
        OFAndroid.getGLContentView().queueEvent(new Runnable() {
            public void run() {
                nSetBackground(imagePath);
            }
        });
    }
    public static void setOverlayStencil(final String imagePath){
        OFAndroid.getGLContentView().queueEvent(new Runnable() {
            public void run() {
                nSetOverlayStencil(imagePath);
            }
        });
    }
    public static void removeBackground(){
        OFAndroid.getGLContentView().queueEvent(new Runnable() {
            public void run() {
                nRemoveBackground();
            }
        });
    }

    public static void removeOverlayStencil(){
        OFAndroid.getGLContentView().queueEvent(new Runnable() {
                                                                     public void run() {
                                                                         nRemoveOverlayStencil();
                                                                     }
                                                                 }
        );
    }

    public static void resetZoom(){
        // The cast throws unless the context is an ADEActivity.
        final ADEActivity activity = (ADEActivity) OFAndroid.getContext();
        // The listener is told twice. First it gets ACTION_DOWN with the translation before the
        // reset, then, from the GL thread, ACTION_MOVE with the translation after nResetZoom.
        activity.onCanvasZoomPan(getCanvasTranslation(), MotionEvent.ACTION_DOWN);
        OFAndroid.getGLContentView().queueEvent(new Runnable() {
                                                                     public void run() {
                                                                         nResetZoom();
                                                                         activity.onCanvasZoomPan(ADEView.getCanvasTranslation(), MotionEvent.ACTION_MOVE);
                                                                     }
                                                                 }
        );
    }

    public static void exit() {
        // enableRuler queues its own event first, so the ruler is off before nExit runs.
        ADEView.enableRuler(false);
        OFAndroid.getGLContentView().queueEvent(new Runnable() {
                                                                        public void run() {
                                                                            nExit();
                                                                        }
                                                                    }
        );
    }

    public static void clear() {
        OFAndroid.getGLContentView().queueEvent(new Runnable() {
                                                                        public void run() {
                                                                            nClear();
                                                                        }
                                                                    }
        );
    }

    public static void load() {
        OFAndroid.getGLContentView().queueEvent(new Runnable() {
                                                                        public void run() {
                                                                            nLoad();
                                                                        }
                                                                    }
        );
    }

    public static void unloadTextures() {
        OFAndroid.getGLContentView().queueEvent(new Runnable() {
                                                                        public void run() {
                                                                            nUnloadTextures();
                                                                        }
                                                                    }
        );
    }

    //*******************************************************************************************
    // Commands that don't need to be run on the OpenGL consumer/producer thread
    //*******************************************************************************************
    public static native void nSetDocumentPath(String path);

    /**
     * These queries skip the queue and return the engine's state at the moment of the call.
     */
    public static boolean canRecoverLast(){
        return nCanRecoverLast();
    }

    public static boolean hasStencil(){
        return nHasStencil();
    }

    public static boolean canUndo(){
        return nCanUndo();
    }

    /**
     * Reports whether a redo is available; it is used under its existing name.
     */
    public static boolean canRecdo(){
        return nCanRedo();
    }

    private static native boolean nCanRecoverLast();
    private static native boolean nHasStencil();
    private static native boolean nCanUndo();
    private static native boolean nCanRedo();

    //*******************************************************************************************
    // Commands that need to be run on the OpenGL consumer/producer thread
    //*******************************************************************************************
    private static native void nSetBrushType(int type);
	private static native void nSetEffectTool(int type);
	private static native void nSetBrushColor(float r, float g, float b);
    private static native void nSetBrushSize(int size);
    private static native void nSetEffectThreshold(int size);
	private static native void nSetBrushImage(String imgpath);
	private static native void nSetRandomBrushColor(boolean rand);
    /**
     * The returned int is ignored by unloadTextures.
     */
    private static native int nUnloadTextures();

    private static native void nUndo();
    private static native void nRedo();
    private static native void nEnableRuler(boolean enable);
    private static native void nEnableParticles(boolean enable);
    private static native void nEnableColorPicker(boolean enable);
    private static native void nEnableFrame(boolean enable, String imagePath);
    private static native void nExit();
    private static native void nClear();
    private static native void nLoad();

    public static native byte [] nExport();
    private static native void nSetBackground(String imagePath);
    private static native void nSetOverlayStencil(String imagePath);
    private static native void nRemoveBackground();
    private static native void nRemoveOverlayStencil();

    private static native void nZoom(float focalX, float focalY, float factor, int action);
    private static native void nPan(float startX, float startY, float endX, float endY, int action);
    public static native void nRotate(float angle, float focalX, float focalY, int action);
    private static native void nResetZoom();


    //*******************************************************************************************
    // JNI Callbacks
    //*******************************************************************************************
    public static void onCanvasChange(int mode){
        ((OFActivity)OFAndroid.getContext()).onCanvasChange(mode);
    }

    /**
     * Called from native code; the picked color, including alpha, goes to the OFActivity context.
     */
    public static void onColorPicked(float r, float g, float b, float a){
        ((OFActivity)OFAndroid.getContext()).onColorPicked(r, g, b, a);
    }

    /**
     * Called from native code when GL goes up or down; the activity fades or shows its loading
     * overlay in response.
     */
    public static void onGlChange(boolean up) {
        ((ADEActivity)OFAndroid.getContext()).onGlChange(up);
    }

    /**
     * The mode argument is dropped because ADEActivity.onCanvasExit takes none.
     */
    public static void onCanvasExit(int mode){
        ((ADEActivity)OFAndroid.getContext()).onCanvasExit();

    }
	/**
	 * Canvas size in pixels as reported by the engine; export sizes its bitmap from these values.
	 */
	public static native int getWidth();
	public static native int getHeight();
    /**
     * Read directly rather than queued, so right after a queued pan or zoom it may still return
     * the earlier translation.
     */
    public static float [] getCanvasTranslation(){
        return nGetCanvasTranslation();
    }
    private static native float [] nGetCanvasTranslation();
}
