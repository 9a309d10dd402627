// Stand-in for Google+ Person: the signed-in account's id, name and picture address.
package com.google.android.gms.plus.model.people;

/**
 * A concrete class built from three strings, whereas Google+ declares Person and Image as
 * interfaces.
 */
public class Person {
    private final String id, displayName;
    private final Image image;

    public Person(String id, String displayName, String imageUrl) {
        this.id = id;
        this.displayName = displayName;
        image = new Image(imageUrl);
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Image getImage() {
        return image;
    }

    public static class Image {
        private final String url;

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
