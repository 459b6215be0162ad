package app.download;

import java.io.File;

/**
 * What {@link DownloadManager#downloadFile} reports, on the main thread. The file may be a folder
 * when the download was an archive that was unpacked.
 */
public interface DownloadListener {
    /** The file was downloaded just now and is stored at {@code file}. */
    void onFileReady(File file);

    /** The file was already stored by an earlier download; nothing was fetched. */
    void onFileSaved(File file);

    /** The download failed (no server, an HTTP error or a write error); nothing was stored. */
    void onFailure();
}
