package com.example.photogallery.model;

// The recycle bin's JSON result type and the bottom-sheet row's model: the same fields as PhotosDetails.
public class PhotoDetails extends PhotosDetails {
}
