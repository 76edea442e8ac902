/*
 * Converts between Android Matrix objects and SaveMatrix holders, singly or as lists, by copying
 * the raw float entries out with getValues and back in with setValues. Each direction builds fresh
 * objects, so an output list has the same length and order as its input and shares no instances
 * with it.
 */
package com.dortedex.drawingdesk.utils;

import android.graphics.Matrix;

import com.dortedex.drawingdesk.managers.artworksmanager.model.SaveMatrix;

import java.util.ArrayList;

public class MatrixConverter {

    public static ArrayList<SaveMatrix> matrixListToSaveMatrixList(ArrayList<Matrix> matrixList) {
        ArrayList<SaveMatrix> saveMatrixList = new ArrayList<>(matrixList.size());
        for(Matrix matrix : matrixList) {
            SaveMatrix saveMatrix = new SaveMatrix();
            // getValues writes the nine matrix entries into the existing values array, which must
            // already hold at least nine floats.
            matrix.getValues(saveMatrix.values);
            saveMatrixList.add(saveMatrix);
        }
        return saveMatrixList;
    }

    public static ArrayList<Matrix> saveMatrixListToMatrix(ArrayList<SaveMatrix> saveMatrixList) {
        ArrayList<Matrix> matrixList = new ArrayList<>(saveMatrixList.size());
        for(SaveMatrix saveMatrix : saveMatrixList) {
            Matrix mat = new Matrix();
            mat.setValues(saveMatrix.values);
            matrixList.add(mat);
        }
        return matrixList;
    }

    public static SaveMatrix matrixToSaveMatrix(Matrix matrix) {
        SaveMatrix saveMatrix = new SaveMatrix();
        matrix.getValues(saveMatrix.values);
        return saveMatrix;
    }

    public static Matrix saveMatrixToMatrix(SaveMatrix saveMatrix) {
        Matrix mat = new Matrix();
        mat.setValues(saveMatrix.values);
        return mat;
    }
}
