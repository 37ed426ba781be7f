/*
 * Checks that Main uploads problems saved offline to the server. Two problems are seeded through
 * ORMLite, one with an order the server knows and one picture file, and one with an order it does
 * not know. Main shows a count of 2 and starts the upload service by intent. The test builds that
 * service from the intent and starts it, then waits for the count to drop to 1. It then checks the
 * problem and attachment the server received, that the sent row was deleted, and that the failed
 * row was kept with the server's error.
 */
package com.ixvoro.android.qcapp.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.ServerTest;
import com.ixvoro.android.qcapp.app.service.UploadService;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.data.model.ProblemPicture;
import com.ixvoro.android.qcapp.db.QcDatabaseHelper;
import com.ixvoro.android.qcapp.enums.ProblemCargoType;
import com.ixvoro.android.qcapp.enums.ProcessStatus;
import com.ixvoro.android.qcapp.ui.main.MainActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** J4: Main's upload service sends the problems saved offline, with their pictures. */
public class UploadTest extends ServerTest {

    @Test
    public void mainUploadsOfflineProblemsAndKeepsTheFailedOne() throws Exception {
        logIn();
        // The same ORMLite helper the app uses, so rows created here are the ones Main counts and
        // uploads.
        QcDatabaseHelper db = OpenHelperManager.getHelper(app(), QcDatabaseHelper.class);
        Dao<ProblemCargo, Long> problems = db.getDao(ProblemCargo.class);
        ProblemCargo known = offline(problems, "80012345678001");
        ProblemCargo unknown = offline(problems, "99999999999001"); // an order the server does not know
        // The picture's file is written to the cache directory with three known bytes, so they can
        // be compared with the attachment the server stored.
        File photo = new File(app().getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ProblemPicture picture = new ProblemPicture();
        picture.setProblemCargo(known);
        picture.setType(ProblemPicture.PictureSource.ADD);
        picture.setSpecificType("1001");
        picture.setSpecificTypeName("外包装");
        // The source is a local file path, which the upload is expected to read and send as an
        // attachment.
        picture.setSourceUrl(photo.getPath());
        db.getDao(ProblemPicture.class).create(picture);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView counter = main.findViewById(R.id.activity_main_cnt_scan_to_upload);
        assertEquals("2", counter.getText().toString());
        // Robolectric does not run started services by itself, so the service is built from the
        // intent Main started and given one start command with flags 0 and start id 1.
        Robolectric.buildService(UploadService.class, shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
        // The count reaches 1 when only the unknown order's problem is left.
        await(() -> "1".equals(counter.getText().toString()));

        // The last entry in the server's problems list is the one this upload added.
        Map<String, Object> uploaded = server.list("problems").get(server.list("problems").size() - 1);
        assertEquals("80012345678001", uploaded.get("cargoId"));
        assertEquals("DONE", uploaded.get("status"));
        List<?> pictures = (List<?>) uploaded.get("v6AttachmentVos");
        assertEquals("外包装", ((Map<?, ?>) pictures.get(0)).get("specificTypeName"));
        assertArrayEquals(new byte[]{1, 2, 3}, server.file(server.list("attachments").get(0).get("storedName").toString()));
        // Once sent, the known problem's row is deleted.
        assertNull(problems.queryForId(known.getId()));
        ProblemCargo failed = problems.queryForId(unknown.getId());
        // The failed row keeps its upload status and stores the error text the server returned.
        assertEquals("运单不存在", failed.getUploadError());
        assertEquals("uploading", failed.getUploadStatus());
    }

    /**
     * Saves a damage problem marked done and "uploading". create() sets the id that the test later
     * passes to queryForId.
     */
    private static ProblemCargo offline(Dao<ProblemCargo, Long> problems, String cargoId) throws Exception {
        ProblemCargo problem = new ProblemCargo();
        problem.setCargoId(cargoId);
        problem.setProblemCargoType(ProblemCargoType.DAMAGE);
        problem.setStatus(ProcessStatus.DONE);
        problem.setUploadStatus("uploading");
        problems.create(problem);
        return problem;
    }
}
