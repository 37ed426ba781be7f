// Stand-in for the picker screen of AlbumCameraRecorder (com.zhongjh.albumcamerarecorder.MainActivity, not
// served), in the plainest way: it opens the system chooser (file picker for the allowed kinds, plus the
// system camera for a photo or a video and the sound recorder), copies what comes back into the folder of
// the matching SaveStrategy, applies the album filters and the count limit, and returns the files as
// LocalFile entries (MultiMediaSetting.obtainLocalFileResult). Started by GlobalSetting.forResult.
package com.zhongjh.albumcamerarecorder;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zhongjh.albumcamerarecorder.album.filter.Filter;
import com.zhongjh.albumcamerarecorder.settings.GlobalSetting;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;
import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.entity.MediaExtraInfo;
import com.zhongjh.common.entity.SaveStrategy;
import com.zhongjh.common.enums.MimeType;
import com.zhongjh.common.utils.MediaUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;

    private GlobalSetting setting;
    private File imageOutput;
    private File videoOutput;
    private int fileCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setting = GlobalSetting.current;
        if (setting == null) {
            finish();
            return;
        }
        if (savedInstanceState != null) {
            imageOutput = (File) savedInstanceState.getSerializable("imageOutput");
            videoOutput = (File) savedInstanceState.getSerializable("videoOutput");
            return;
        }
        if (setting.cameraSetting != null && Build.VERSION.SDK_INT >= 23
                && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        } else {
            openChooser();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("imageOutput", imageOutput);
        outState.putSerializable("videoOutput", videoOutput);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            openChooser();
        }
    }

    private boolean allowed(MimeType type) {
        return setting.mimeTypes.contains(type)
                && (setting.albumSetting == null || setting.albumSetting.mimeTypes.contains(type));
    }

    private void openChooser() {
        List<String> mimeTypes = new ArrayList<>();
        for (MimeType type : MimeType.values()) {
            if (allowed(type)) {
                mimeTypes.add(type.getMimeTypeName());
            }
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(mimeTypes.size() == 1 ? mimeTypes.get(0) : "*/*");
        pick.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, remaining() > 1);

        List<Intent> cameraIntents = new ArrayList<>();
        boolean cameraAllowed = setting.cameraSetting != null && (Build.VERSION.SDK_INT < 23
                || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
        if (cameraAllowed) {
            if (setting.mimeTypes.contains(MimeType.IMAGE) && setting.cameraSetting.mimeTypes.contains(MimeType.IMAGE)) {
                imageOutput = newFile("image/jpeg");
                cameraIntents.add(captureIntent(MediaStore.ACTION_IMAGE_CAPTURE, imageOutput, "image/jpeg"));
            }
            if (setting.mimeTypes.contains(MimeType.VIDEO) && setting.cameraSetting.mimeTypes.contains(MimeType.VIDEO)) {
                videoOutput = newFile("video/mp4");
                Intent video = captureIntent(MediaStore.ACTION_VIDEO_CAPTURE, videoOutput, "video/mp4");
                if (setting.cameraSetting.duration > 0) {
                    video.putExtra(MediaStore.EXTRA_DURATION_LIMIT, setting.cameraSetting.duration);
                }
                cameraIntents.add(video);
            }
        }
        if (setting.cameraSetting != null && setting.mimeTypes.contains(MimeType.AUDIO) && setting.cameraSetting.mimeTypes.contains(MimeType.AUDIO)) {
            cameraIntents.add(new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION));
        }

        Intent chooser = Intent.createChooser(pick, "选择或拍摄");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Intent[0]));
        try {
            startActivityForResult(chooser, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的相册或相机", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private Intent captureIntent(String action, File output, String mimeType) {
        Intent intent = new Intent(action);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(output, mimeType));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** How many more files may be chosen. */
    private int remaining() {
        return setting.maxSelectable == null ? Integer.MAX_VALUE : setting.maxSelectable - setting.alreadyCount;
    }

    private File newFile(String mimeType) {
        SaveStrategy strategy = setting.strategyFor(mimeType);
        File base = getExternalFilesDir(null);
        if (base == null) {
            base = getFilesDir();
        }
        File dir = strategy == null ? base : new File(base, strategy.getDirectory());
        dir.mkdirs();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        String name = mimeType.substring(0, mimeType.indexOf('/')) + "_" + System.currentTimeMillis() + "_" + (fileCount++)
                + (extension == null ? "" : "." + extension);
        return new File(dir, name);
    }

    private Uri uriOf(File file, String mimeType) {
        SaveStrategy strategy = setting.strategyFor(mimeType);
        try {
            return FileProvider.getUriForFile(this, strategy != null ? strategy.getAuthority() : getPackageName() + ".QCAppProvider", file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }

    private static String mimeTypeOf(File file) {
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType != null ? mimeType : "application/octet-stream";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK) {
            deleteEmpty(imageOutput);
            deleteEmpty(videoOutput);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }

        List<File> files = new ArrayList<>();
        for (Uri uri : uris) {
            String mimeType = getContentResolver().getType(uri);
            if (mimeType == null) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
            }
            if (mimeType == null) {
                mimeType = "application/octet-stream";
            }
            File file = newFile(mimeType);
            try {
                copy(uri, file);
                files.add(file);
            } catch (IOException | RuntimeException e) {
                file.delete();
                Toast.makeText(this, "读取文件失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        // the camera writes into the given file and may return no uri
        for (File output : new File[]{imageOutput, videoOutput}) {
            if (output != null && output.length() > 0 && files.isEmpty()) {
                files.add(output);
            } else {
                deleteEmpty(output);
            }
        }

        ArrayList<LocalFile> localFiles = new ArrayList<>();
        for (File file : files) {
            LocalFile localFile = toLocalFile(file);
            String refusal = refuse(localFile);
            if (refusal != null) {
                Toast.makeText(this, refusal, Toast.LENGTH_SHORT).show();
                file.delete();
                continue;
            }
            if (localFiles.size() >= remaining()) {
                Toast.makeText(this, "超过可选数量", Toast.LENGTH_SHORT).show();
                file.delete();
                continue;
            }
            localFiles.add(localFile);
        }
        if (setting.albumSetting != null && setting.albumSetting.onSelectedListener != null) {
            setting.albumSetting.onSelectedListener.onSelected(localFiles);
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra(MultiMediaSetting.EXTRA_RESULT_SELECTION_LOCAL_FILE, localFiles);
        result.putExtra(MultiMediaSetting.EXTRA_RESULT_APPLY, false);
        setResult(RESULT_OK, result);
        finish();
    }

    private String refuse(LocalFile localFile) {
        if (setting.albumSetting == null) {
            return null;
        }
        for (Filter filter : setting.albumSetting.filters) {
            String message = filter.filter(this, localFile);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    private LocalFile toLocalFile(File file) {
        String mimeType = mimeTypeOf(file);
        LocalFile localFile = new LocalFile();
        localFile.setId(System.currentTimeMillis() + (fileCount++));
        localFile.setPath(file.getPath());
        localFile.setUri(uriOf(file, mimeType));
        localFile.setMimeType(mimeType);
        localFile.setSize(file.length());
        if (localFile.isImageOrGif()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            localFile.setWidth(Math.max(options.outWidth, 0));
            localFile.setHeight(Math.max(options.outHeight, 0));
        } else if (localFile.isVideo() || localFile.isAudio()) {
            MediaExtraInfo info = MediaUtils.getVideoSize(this, file.getPath());
            localFile.setWidth(info.getWidth());
            localFile.setHeight(info.getHeight());
            localFile.setDuration(info.getDuration());
        }
        return localFile;
    }

    private void copy(Uri uri, File file) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no data: " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    private static void deleteEmpty(File file) {
        if (file != null && file.exists() && file.length() == 0) {
            file.delete();
        }
    }
}
