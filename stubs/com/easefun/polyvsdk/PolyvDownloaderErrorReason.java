// Stand-in for the Polyv video cloud SDK's com.easefun.polyvsdk.PolyvDownloaderErrorReason (not served by
// any registry): why a PolyvDownloader's download failed.
package com.easefun.polyvsdk;

public class PolyvDownloaderErrorReason {

    /** The failure kinds this stand-in reports, each with a numeric code. */
    public enum ErrorType {
        /** The downloader was made without a video id. */
        VID_IS_NULL(101),
        /** No download folder is set and none could be made. */
        DOWNLOAD_DIR_IS_NULL(102),
        /** No server address is set, so nothing may be fetched. */
        NO_SERVER(103),
        /** The server could not be reached. */
        NETWORK_ERROR(104),
        /** The server answered with an error status. */
        HTTP_ERROR(105),
        /** The file could not be written. */
        WRITE_FILE_ERROR(106);

        private final int code;

        ErrorType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private final ErrorType type;
    private final Throwable cause;

    public PolyvDownloaderErrorReason(ErrorType type, Throwable cause) {
        this.type = type;
        this.cause = cause;
    }

    public ErrorType getType() {
        return type;
    }

    public Throwable getCause() {
        return cause;
    }

    @Override
    public String toString() {
        return type + (cause == null ? "" : ": " + cause);
    }
}
