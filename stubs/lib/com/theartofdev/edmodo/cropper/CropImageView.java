// Stand-in for the Android Image Cropper library's CropImageView (com.theartofdev.edmodo.cropper):
// only the Guidelines option the app passes to the crop activity builder.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines { OFF, ON_TOUCH, ON }
}
