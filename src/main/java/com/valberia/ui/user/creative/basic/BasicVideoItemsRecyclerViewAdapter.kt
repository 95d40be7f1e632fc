/*
 * Lists video items in a RecyclerView and lets each row's share or download button fetch the
 * item's postUrl into a folder on external storage with PRDownloader. onBindViewHolder fills the
 * share and download counts and wires both buttons to downloadVideoFiles, passing a share flag. A
 * non-cancelable spinner dialog covers the screen while the download runs. On completion the
 * fragment is told through onVideoDownloaded, and the file is then either sent through a share
 * chooser by FileProvider URI or registered in the MediaStore.
 */
package com.valberia.ui.user.creative.basic

import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.FileProvider

import com.arthurivanets.arvi.Config
import com.downloader.OnCancelListener
import com.downloader.OnDownloadListener
import com.downloader.OnPauseListener
import com.downloader.OnProgressListener
import com.downloader.OnStartOrResumeListener
import com.downloader.PRDownloader
import com.downloader.Progress
import com.valberia.R
import com.valberia.responseModels.content.GetContentResponse
import com.valberia.ui.user.creative.BasicVideosFragment

import java.io.File
import java.util.ArrayList

/**
 * The fragment may be null, in which case downloads still run but no completion callback reaches
 * it; context serves for dialogs, toasts and starting the share chooser.
 */
class BasicVideoItemsRecyclerViewAdapter(private var fragment: BasicVideosFragment?, private var context: Context, private val items: ArrayList<GetContentResponse.Datum?>,
                                            private val arviConfig: Config) : RecyclerView.Adapter<BasicVideoItemViewHolder>() {
    private val inflater = LayoutInflater.from(context)

    /**
     * s is the remote URL and share picks what happens after a successful download; position is
     * only passed back to the fragment.
     */
    private fun downloadVideoFiles(s: String, position: Int, share: Boolean) {
        var progressDialog = ProgressDialog(context, R.style.AppCompatAlertDialogStyle)
        progressDialog.setMessage(context.getString(R.string.st_loading))
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog.setIndeterminate(true)
        progressDialog.setProgress(0)
        // With both flags off the user cannot dismiss the dialog, so only the download callbacks
        // below close it.
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        // Files go to one fixed folder under the external storage root, created on first use.
        val dir = File(Environment.getExternalStorageDirectory().toString() + "/csmClips")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val i = s.lastIndexOf('/') + 1
        val fileName = s.substring(i)
        // The dialog appears on start or resume and is dismissed on pause, cancel, completion or
        // error.
        PRDownloader.download(s, dir.absolutePath, fileName)
                .build()
                .setOnStartOrResumeListener(object : OnStartOrResumeListener {
                    override fun onStartOrResume() {
                        progressDialog.show()
                    }
                })
                .setOnPauseListener(object : OnPauseListener {
                    override fun onPause() {
                        progressDialog.dismiss()
                    }
                })
                .setOnCancelListener(object : OnCancelListener {
                    override fun onCancel() {
                        progressDialog.dismiss()
                    }
                })
                .setOnProgressListener(object : OnProgressListener {
                    override fun onProgress(progress: Progress) {

                    }
                })
                .start(object : OnDownloadListener {
                    override fun onDownloadComplete() {
                        progressDialog.dismiss()
                        // Rebuilds the same directory and name handed to the downloader, so this
                        // points at the saved file.
                        val path = dir.toString()+"/"+fileName
                        val file = File(path)
                        // The fragment hears of the download before the share or media-store step
                        // runs.
                        fragment?.onVideoDownloaded(position, share)
                        if(share) {
                            val intentShare = Intent(Intent.ACTION_SEND)
                            intentShare.setType("video/*")
                            // getUriForFile throws unless a FileProvider with this authority
                            // covers the file's folder.
                            intentShare.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.packageName + ".imagepicker", file))
                            intentShare.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            context.startActivity(Intent.createChooser(intentShare, "Share"))
                        }else{
                            // A failed media-store insert is caught and reported with the error
                            // toast instead of the success one.
                            try{
                                addToMediaStore(file)
                                Toast.makeText(context, "Video download successful.", Toast.LENGTH_LONG).show()
                            }catch (e:Exception){
                                Toast.makeText(context, "Error in video downloading. Please try again", Toast.LENGTH_LONG).show()
                            }
                        }
                    }

                    override fun onError(e: com.downloader.Error?) {
                        progressDialog.dismiss()
                        Toast.makeText(context, "Error in video downloading. Please try again", Toast.LENGTH_LONG).show()
                    }
                })
        println("??????????????????? called")
    }
    /**
     * Inserts a row with a fixed title, an mp4 MIME type and the file's absolute path; returns the
     * new row's URI, or null if the resolver inserts nothing.
     */
    fun addToMediaStore(videoFile: File): Uri? {
        val values = ContentValues(3)
        values.put(MediaStore.Video.Media.TITLE, "My video title")
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        values.put(MediaStore.Video.Media.DATA, videoFile.getAbsolutePath())
        return context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
    }

    /**
     * Each count is written only when the item carries it.
     */
    override fun onBindViewHolder(holder: BasicVideoItemViewHolder, position: Int) {
        holder.bind(getItem(position))
        if(getItem(position)?.share!=null) {
            holder.shareCountView.setText(getItem(position)?.share.toString() + "")
        }
        if(getItem(position)?.download!=null) {
            holder.downloadCountView.setText(getItem(position)?.download.toString() + "")
        }

        // Both listeners capture the position from bind time; items without a postUrl ignore the
        // click.
        holder.shareButton.setOnClickListener {
            getItem(position)?.postUrl.let {
                if(it!=null){
                    downloadVideoFiles(it, position, true)
                }
            }

        }
        holder.downloadButton.setOnClickListener {
            getItem(position)?.postUrl.let {
                if(it!=null){
                    downloadVideoFiles(it, position, false)
                }
            }
        }

    }

    /**
     * Positions outside 0..itemCount-1 give null instead of throwing, e.g. with 3 items both -1
     * and 3 return null.
     */
    fun getItem(position: Int): GetContentResponse.Datum? {
        return when (position) {
            in 0..(itemCount - 1) -> items[position]
            else -> null
        }
    }

    override fun getItemCount() = items.size

    /**
     * Inflates item_video without attaching it to the parent, which the RecyclerView does itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BasicVideoItemViewHolder(parent, inflater.inflate(R.layout.item_video, parent, false), arviConfig)
}
