/*
 * Selects FileHider's target directory and scanner MIME type.
 */
package app.files;

public enum MediaType {
    PHOTO, VIDEO, AUDIO, DOCUMENT, APK
}
