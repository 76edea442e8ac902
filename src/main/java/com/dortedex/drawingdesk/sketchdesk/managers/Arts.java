package com.dortedex.drawingdesk.sketchdesk.managers;

import android.graphics.Matrix;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * An artwork in the old format, Java-serialized into "artwork.art" in its folder: id, desk id
 * (type), folder path and the sticker layer. Matrix is not Serializable, so each sticker matrix
 * is written as its nine values.
 */
public class Arts implements Serializable {
    private static final long serialVersionUID = 1L;

    public int id;
    public int type;
    public String path;
    public ArrayList<String> stickerImages = new ArrayList<>();
    public transient ArrayList<Matrix> stickerMatrices = new ArrayList<>();

    public Arts(int id, int type, String path) {
        this.id = id;
        this.type = type;
        this.path = path;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        ArrayList<float[]> values = new ArrayList<>();
        for (Matrix matrix : stickerMatrices) {
            float[] v = new float[9];
            matrix.getValues(v);
            values.add(v);
        }
        out.writeObject(values);
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        stickerMatrices = new ArrayList<>();
        for (float[] v : (ArrayList<float[]>) in.readObject()) {
            Matrix matrix = new Matrix();
            matrix.setValues(v);
            stickerMatrices.add(matrix);
        }
    }
}
