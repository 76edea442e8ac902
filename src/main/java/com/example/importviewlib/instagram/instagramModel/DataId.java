package com.example.importviewlib.instagram.instagramModel;

/**
 * One media id entry of MediaId (Gson model; only its type is used).
 */
public class DataId {
}
