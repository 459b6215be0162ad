/*
 * Feeds an existing PDF file to the Android print framework. onLayout opens the file only to count
 * its pages with PdfRenderer, then reports a document with that count. onWrite, which the
 * framework calls afterwards, copies the file's raw bytes into the destination descriptor.
 * pageCount is the only state kept between the calls.
 */
package app.category

import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import com.obvovex.create.design.logo.maker.logo_module.activities_views.PreviewActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

internal class PdfPrintAdapter(private val activity: PreviewActivity, private val file: File) : PrintDocumentAdapter() {


    private var pageCount = 0
    override fun onLayout(
        oldAttributes: PrintAttributes,
        newAttributes: PrintAttributes,
        cancellationSignal: CancellationSignal,
        callback: LayoutResultCallback,
        metadata: Bundle
    ) {
        val path = file.path
        var renderer: PdfRenderer? = null
        var descriptor: ParcelFileDescriptor? = null
        // Falls back to a single page when the PDF cannot be read
        pageCount = try {
            descriptor = ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
            renderer = PdfRenderer(descriptor)
            renderer.pageCount
        } catch (e: IOException) {
            e.printStackTrace()
            1
        } finally {
            renderer?.close()
            descriptor?.close()
        }
        // Cancellation is checked only after the page count is read, so a cancelled layout still
        // opens the file once.
        if (cancellationSignal.isCanceled) {
            callback.onLayoutCancelled()

            return
        }
        val info = PrintDocumentInfo.Builder(file.name)
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .setPageCount(pageCount)
            .build()
        // Passing true reports the layout as changed, so the framework asks for the content again
        // through onWrite.
        callback.onLayoutFinished(info, true)
    }

    override fun onWrite(
        pages: Array<PageRange>,
        destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal,
        callback: WriteResultCallback
    ) {
        var `in`: InputStream? = null
        var out: OutputStream? = null
        try {
            `in` = FileInputStream(file)
            out = FileOutputStream(destination.fileDescriptor)
            val buf = ByteArray(1024)
            var bytes: Int
            // read returns -1 at end of file, which ends the loop; each chunk of at most 1024
            // bytes is written unchanged.
            while (`in`.read(buf).also { bytes = it } > 0) {
                out.write(buf, 0, bytes)
            }
            // The requested page ranges are ignored: the whole file is copied, and all pages are
            // reported as written.
            callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
        } catch (e: IOException) {
            callback.onWriteFailed(e.toString())
        } finally {
            try {
                `in`?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                out?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
