/*
 * Converts between android.graphics.Matrix and the storable SaveMatrix, singly or for whole lists,
 * by copying the nine matrix values through getValues and setValues. SaveMatrix.values must
 * therefore be a float array of at least nine elements, or the Matrix calls throw.
 */
package com.dortedex.coloringview.Utils;

import android.graphics.Matrix;

import com.dortedex.drawingdesk.managers.artworksmanager.model.SaveMatrix;

import java.util.ArrayList;

public class MatrixConverter {


    public static ArrayList<SaveMatrix> matrixListToSaveMatrixList(ArrayList<Matrix> inputList) {

        // The output keeps the input order, and the list is presized to the input's size; a null
        // input list throws a NullPointerException.
        ArrayList<SaveMatrix> outputList = new ArrayList<>(inputList.size());
        for (Matrix matrix : inputList) {
            SaveMatrix saveMatrix = new SaveMatrix();
            matrix.getValues(saveMatrix.values);
            outputList.add(saveMatrix);
        }

        return outputList;
    }

    public static ArrayList<Matrix> saveMatrixListToMatrix(ArrayList<SaveMatrix> inputList) {
        ArrayList<Matrix> outputList = new ArrayList<>(inputList.size());
        for (SaveMatrix matrix : inputList) {
            Matrix output = new Matrix();
            // setValues copies the array, so later changes to the SaveMatrix do not affect the
            // returned Matrix.
            output.setValues(matrix.values);
            outputList.add(output);
        }

        return outputList;
    }

    public static SaveMatrix matrixToSaveMatrix(Matrix matrix) {
        SaveMatrix saveMatrix = new SaveMatrix();
        matrix.getValues(saveMatrix.values);
        return saveMatrix;
    }

    public static Matrix saveMatrixToMatrix(SaveMatrix saveMatrix) {
        Matrix matrix = new Matrix();
        matrix.setValues(saveMatrix.values);
        return matrix;
    }
}
