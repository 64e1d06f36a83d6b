/*
 * Holds one image address as given; nothing here loads or checks it.
 */
package model;

public class AdvertiseModel {

    private String ImageUrl;

    public AdvertiseModel(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getImageUrl() {
        return ImageUrl;
    }
}
