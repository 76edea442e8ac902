/*
 * Keeps numbered canvas snapshots on disk and moves an index through them for undo and redo.
 * Callers pass bitmaps to pushUndoBitmap, which assigns the next index and queues them. run()
 * writes each queued snapshot as index.png in the store directory, then handles a pending undo()
 * or redo() by decoding the neighbouring file and passing it to undoCallback.
 * currentUndoBitmapIndex marks the snapshot on screen and currentMaximumUndoStep the newest one
 * redo may reach. undoCallback must be set before the first push, undo, redo or successful save,
 * since each of these calls it without a null check.
 */
package com.dortedex.drawingcanvas.undo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Polls its lists every 10 ms on its own thread; the snapshot lists and their saving flag are
 * guarded by this object, the other lists and flags are shared without locking.
 */
public class UndoManager implements Runnable{


    /**
     * The loop in run() exits when this is true, or earlier if its sleep is interrupted.
     */
    private boolean shouldStopUndoManager = false;
    private ArrayList<UndoObject> undoObjectStack = new ArrayList<>();
    private ArrayList<UndoObject> waitingUndoObjects = new ArrayList<>();
    private ArrayList<UndoObject> failedUndoObjects = new ArrayList<>();
    private boolean isProcessing = false;
    private String fileDirPath;

    /**
     * Index of the snapshot on screen, -1 before any push; each stored push raises it by one and
     * writes its file under that number.
     */
    private int currentUndoBitmapIndex = -1;
    /**
     * Highest index redo may reach; the first push after an undo or redo lowers it to the current
     * index, which removes later snapshots from the redo range.
     */
    private int currentMaximumUndoStep = -1;
    /**
     * Snapshots waiting to be written. While run() loops over undoBitmapStack it sets
     * isUndoBitmapSaving, and pushUndoBitmap then adds to tempUndoBitmapStack instead, so the list
     * being iterated is not changed under it.
     */
    private ArrayList<UndoBitmapObject> undoBitmapStack = new ArrayList<>();
    private ArrayList<UndoBitmapObject> tempUndoBitmapStack = new ArrayList<>();
    private boolean isUndoBitmapSaving = false;
    private boolean isUndoRequested = false;
    private boolean canUndo = false;
    private boolean isRedoRequested = false;
    private boolean canRedo = false;
    /**
     * Cleared by undo and redo, so the next push only trims the redo range and does not store its
     * bitmap.
     */
    private boolean shouldPushUndo = true;

    public UndoManagerCallback undoCallback;


    /**
     * Deletes the direct children of the store directory, then deletes and recreates the
     * directory, so files from an earlier session do not mix with the new numbering that starts at
     * 0.png.
     */
    public UndoManager(String storePath) {
        this.fileDirPath = storePath;
        File file = new File(fileDirPath);
        File[] files = file.listFiles();
        if (files != null) {
            for (File child:
                 files) {
                child.delete();
            }
        }
        file.delete();

        file.mkdirs();
        if(!file.exists()){
            file.getParentFile().mkdirs(); // Will make sure parent directories exist
        }

    }

    @Override
    public void run() {
        while(!shouldStopUndoManager){
            // Caps undoObjectStack: while it holds more than 40 entries, the top entry is written
            // out and removed, one entry per pass.
            if(undoObjectStack.size() > 40){
                isProcessing = true;
                if(!saveUndoActionToStorage(undoObjectStack.get(undoObjectStack.size() -1))){
                  failedUndoObjects.add(undoObjectStack.get(undoObjectStack.size() -1));
                }
                failedUndoObjects.add(undoObjectStack.remove(undoObjectStack.size() -1));
                isProcessing = false;
            }

            if(undoBitmapStack.size() > 0){

                synchronized (this) {
                    isUndoBitmapSaving = true;
                }
                for (UndoBitmapObject snapshot:
                     undoBitmapStack) {
                    // canUndo becomes true on the first successful save, so the callback fires
                    // once rather than for every file written.
                    if(saveUndoImageToStorage(snapshot.undoBitmap,snapshot.bitmapIndex) && !canUndo){
                        canUndo = true;
                        undoCallback.canUndo(true);
                    }
                }
                // Under the lock, snapshots that arrived during the save loop move into
                // undoBitmapStack for the next pass; clearing the flag last makes later pushes go
                // straight to undoBitmapStack again.
                synchronized (this) {
                    undoBitmapStack.clear();
                    if(tempUndoBitmapStack.size() > 0){
                        undoBitmapStack.addAll(tempUndoBitmapStack);
                        tempUndoBitmapStack.clear();
                    }
                    isUndoBitmapSaving = false;
                }

            }

            // Undo and redo wait until every pending snapshot is on disk, so the file they decode
            // exists. If both are requested, undo runs first and then redo.
            if(undoBitmapStack.isEmpty() && tempUndoBitmapStack.isEmpty() && isUndoRequested){
                sendUndoBitmap();
                isUndoRequested = false;
            }

            if(undoBitmapStack.isEmpty() && tempUndoBitmapStack.isEmpty() && isRedoRequested && !isUndoRequested){
                sendRedoBitmap();
                isRedoRequested = false;
            }

            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the loop without setting shouldStopUndoManager.
                return;
            }
        }
    }

    /**
     * Returns false on any IOException, and run() then records the object in failedUndoObjects.
     */
    private boolean saveUndoActionToStorage(UndoObject undoObj){
        try {
            FileOutputStream fileOut =
                    new FileOutputStream(fileDirPath);
            ObjectOutputStream out = new ObjectOutputStream(fileOut);

            out.writeObject(undoObj);
            out.close();
            fileOut.close();
        }catch (FileNotFoundException e){
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private UndoObject readUndoActionFromStorage(String path){
        try {

            FileInputStream fileIn =
                    new FileInputStream(fileDirPath);
            ObjectInputStream in = new ObjectInputStream(fileIn);
            in.readObject();
            UndoObject undoObject = (UndoObject) in.readObject();

            in.close();
            fileIn.close();
            return undoObject;

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }


    //bitmap

    public boolean saveUndoImageToStorage(Bitmap bitmap, int index){
        // Writes the bitmap to fileDirPath/index.png, overwriting any file with that index, and
        // recycles it after a successful write, so the caller must not draw with it afterward. A
        // null bitmap or an IOException returns false.
        if (bitmap != null) {

            try (FileOutputStream out = new FileOutputStream(fileDirPath +"/" + index + ".png")) {
                // PNG is a lossless format, the compression factor (100) is ignored
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                bitmap.recycle();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Only sets a flag; run() performs the undo on a later pass once every queued snapshot is
     * written, and the result arrives through undoCallback.
     */
    public void undo(){
        isUndoRequested = true;
    }

    /**
     * Deferred to run() in the same way as undo().
     */
    public void redo(){
        isRedoRequested = true;
    }

    /**
     * Steps back one index and decodes that file. Example: with snapshots 0 and 1 and index 1,
     * undo moves to 0, loads 0.png, and because 0 - 1 is -1 it reports canUndo false. A missing
     * file makes decodeFile return null, and that null is passed on.
     */
    private void sendUndoBitmap(){
        currentUndoBitmapIndex = currentUndoBitmapIndex -1;
        Bitmap bmp = BitmapFactory.decodeFile(fileDirPath +"/" + currentUndoBitmapIndex + ".png");
        shouldPushUndo = false;
        if(currentUndoBitmapIndex -1 == -1){
            canUndo = false;
            undoCallback.canUndo(canUndo);
        }
        undoCallback.onUndoSuccess(bmp);
        if(!canRedo){
            canRedo = true;
            undoCallback.canRedo(canRedo);
        }
    }

    /**
     * Steps forward one index and decodes that file; from -1 it first moves to 0, so it loads
     * 1.png. Reaching currentMaximumUndoStep, such as index 1 with maximum 1, turns redo off and
     * undo on.
     */
    private void sendRedoBitmap(){
        if(currentUndoBitmapIndex == -1){
            currentUndoBitmapIndex = currentUndoBitmapIndex +1;
        }
        currentUndoBitmapIndex = currentUndoBitmapIndex +1;
        Bitmap bmp = BitmapFactory.decodeFile(fileDirPath +"/" + currentUndoBitmapIndex + ".png");
        shouldPushUndo = false;
        if(currentUndoBitmapIndex == currentMaximumUndoStep){
            canRedo = false;
            undoCallback.canRedo(canRedo);
            canUndo = true;
            undoCallback.canUndo(canUndo);
        }
        undoCallback.onRedoSuccess(bmp);
        // After any redo the index is at least 1, so an earlier snapshot exists and undo is
        // switched back on if it was off.
        if(!canUndo){
            canUndo = true;
            undoCallback.canUndo(canUndo);
        }


    }

    /**
     * Stores the bitmap only when the index is at or past the maximum and the previous action was
     * not an undo or redo: from index 1 and maximum 1 it becomes snapshot 2, and both values
     * become 2. Otherwise the bitmap is not queued and the maximum drops to the current index. For
     * example, after undoing from 3 to 1 the maximum becomes 1, and the following push becomes
     * snapshot 2, overwriting 2.png.
     */
    public void pushUndoBitmap(Bitmap bitmap){



        if(currentUndoBitmapIndex >= currentMaximumUndoStep && shouldPushUndo){
            currentUndoBitmapIndex = currentUndoBitmapIndex + 1;
            currentMaximumUndoStep = currentUndoBitmapIndex;
            shouldPushUndo = true;
            undoCallback.shoulPushUndo(true);
            UndoBitmapObject snapshot = new UndoBitmapObject(bitmap,currentUndoBitmapIndex);
            synchronized (this) {
                if(!isUndoBitmapSaving){
                    undoBitmapStack.add(snapshot);
                }else{
                    tempUndoBitmapStack.add(snapshot);
                }
            }
        }else{
            currentMaximumUndoStep = currentUndoBitmapIndex;
            shouldPushUndo = true;
            undoCallback.shoulPushUndo(true);
            canUndo = true;
            undoCallback.canUndo(true);
        }


    }

    /**
     * Moves both index and maximum back one without touching files or the queue, so the next
     * stored push reuses that index and overwrites its file.
     */
    public void invalidateLastUndo(){
        currentUndoBitmapIndex = currentUndoBitmapIndex - 1;
        currentMaximumUndoStep = currentMaximumUndoStep - 1;
    }

    /**
     * Restarts numbering at -1 without deleting files, so the next push writes 0.png over the old
     * one; canUndo and canRedo keep their values.
     */
    public void reset(){
        currentUndoBitmapIndex = -1;
        currentMaximumUndoStep = -1;
    }

}
