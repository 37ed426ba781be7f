/*
 * Checks the local database through the app's own services. ProblemService saves a problem with
 * its pictures and answers through a callback; ProblemRepository, UserMenuDao and QcDatabaseHelper
 * are then queried or opened directly on the same database. Each test builds its rows from scratch
 * with save(), which waits for the callback before returning, so later queries see those rows. The
 * last test deletes and rebuilds the database file to run the schema upgrade.
 */
package com.ixvoro.android.qcapp.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixvoro.android.qcapp.BestApp;
import com.ixvoro.android.qcapp.callback.ResultCallback;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.data.model.ProblemPicture;
import com.ixvoro.android.qcapp.data.model.UserAccount;
import com.ixvoro.android.qcapp.dto.SysMenu;
import com.ixvoro.android.qcapp.enums.ProblemCargoType;
import com.ixvoro.android.qcapp.enums.ProcessStatus;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.request.error.RequestException;

/** The local database: problems saved offline, users and menus. */
@RunWith(RobolectricTestRunner.class)
public class DbTest {

    {
        // OpenHelperManager keeps its helper in a static field, which outlives each test's app.
        OpenHelperManager.setHelper(null);
    }

    /**
     * Field initializers run after the instance initializer above, so the helper is cleared before
     * the service and repository here open the database.
     */
    private final BestApp app = (BestApp) RuntimeEnvironment.getApplication();
    private final ProblemService store = app.getComponent().problemService();
    private final ProblemRepository problems = new ProblemRepository(app);

    /**
     * Saves one problem with the given number of pictures, each with its own local path, and
     * blocks until the save reports back.
     */
    private ProblemCargo save(String cargoId, ProblemCargoType type, ProcessStatus status, String upload, int pictures)
            throws Exception {
        ProblemCargo cargo = new ProblemCargo();
        cargo.setCargoId(cargoId);
        cargo.setProblemCargoType(type);
        cargo.setStatus(status);
        cargo.setUploadStatus(upload);
        cargo.setSubmitPerson("ZHANGSAN");
        List<ProblemPicture> list = new ArrayList<>();
        for (int i = 0; i < pictures; i++) {
            ProblemPicture picture = new ProblemPicture();
            picture.setSourceUrl("/sdcard/p" + i + ".jpg");
            list.add(picture);
        }
        cargo.setAddPictures(list);
        final AtomicReference<Object> done = new AtomicReference<>();
        store.saveProblemCargo(cargo, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                done.set("ok");
            }

            @Override
            public void onError(RequestException exception) {
                done.set(exception);
            }
        });
        // The main looper is idled every 10 ms so that a callback delivered through it can run.
        // After 10 s the loop gives up and the assertion fails with null; an error fails it with
        // the exception held in done.
        long end = System.currentTimeMillis() + 10000;
        while (done.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("ok", done.get());
        return cargo;
    }

    @Test
    public void pendingUploadsComeOldestFirstInBatchesOfFiveWithTheirPictures() throws Exception {
        ProblemCargo first = save("10000000000001", ProblemCargoType.DAMAGE, ProcessStatus.DONE, "uploading", 2);
        for (int i = 2; i <= 6; i++) {
            // Gives ids ...002 to ...006, all waiting for upload and all saved after the first
            // one.
            save("1000000000000" + i, ProblemCargoType.NUDE, ProcessStatus.DONE, "uploading", 0);
        }
        save("10000000000009", ProblemCargoType.NUDE, ProcessStatus.DONE, "uploaded", 0);

        // Six of the seven rows are uploading, and the uploaded one is left out. The batch stops
        // at five and starts with the first saved row, which also brings back its two pictures.
        assertEquals(6, problems.countUploading());
        List<ProblemCargo> batch = problems.listPendingUploads();
        assertEquals(5, batch.size());
        assertEquals("10000000000001", batch.get(0).getCargoId());
        assertEquals(2, batch.get(0).getAddPictures().size());
        assertEquals(7, problems.listProblemsBySubmitter("ZHANGSAN").size());

        // Deleting the problem removes it from the uploading count (6 to 5) and takes its picture
        // rows with it.
        problems.deleteProblem(first.getId());
        assertEquals(5, problems.countUploading());
        assertEquals(0, problems.listPicturesByProblem(first.getId()).size());
    }

    @Test
    public void duplicatesAreOpenProblemsOfTheSameTypeAndCargo() throws Exception {
        // Only the open ACCEPTED problem counts as a duplicate. The CLOSED one never matches, and
        // the same cargo with another type doesn't match either.
        ProblemCargo open = save("20000000000001", ProblemCargoType.DAMAGE, ProcessStatus.ACCEPTED, null, 0);
        save("20000000000002", ProblemCargoType.DAMAGE, ProcessStatus.CLOSED, null, 0);
        ProblemCargo dup = new ProblemCargo();
        dup.setProblemCargoType(ProblemCargoType.DAMAGE);
        dup.setCargoId("20000000000001");
        assertEquals(open.getId(), problems.findDuplicateProblem(dup).getId());
        dup.setCargoId("20000000000002");
        assertNull(problems.findDuplicateProblem(dup));
        dup.setCargoId("20000000000001");
        dup.setProblemCargoType(ProblemCargoType.NUDE);
        assertNull(problems.findDuplicateProblem(dup));
    }

    @Test
    public void usersAndMenusAreKeptPerUser() throws Exception {
        UserAccount user = new UserAccount();
        user.setUserName("wangwu");
        user.setPassword("x");
        store.saveUser(user);
        // The lookup finds the saved name even when the letter case differs, and gives null for an
        // unknown name.
        assertNotNull(store.findUserByName("WangWu"));
        assertNull(store.findUserByName("nobody"));

        UserMenuDao menus = new UserMenuDao(app);
        SysMenu a = new SysMenu();
        a.setId(591L);
        a.setName("问题件上报");
        SysMenu b = new SysMenu();
        b.setId(592L);
        // Saving for user 7 again with only a replaces the earlier two menus. The save for user 8
        // leaves user 7's list alone, so one menu with its name remains.
        menus.saveMenus(Arrays.asList(a, b), 7L);
        menus.saveMenus(Collections.singletonList(a), 7L);
        menus.saveMenus(Collections.singletonList(b), 8L);
        List<SysMenu> mine = menus.getMenusByUserId(7L);
        assertEquals(1, mine.size());
        assertEquals("问题件上报", mine.get(0).getName());
    }

    @Test
    public void upgradeFromVersion10AddsTheSpecificErrorColumn() {
        // Builds a version 10 file by hand whose problem_cargo table has only an id column.
        // Opening it with the helper runs its upgrade, after which the new column is present;
        // getColumnIndex gives -1 for a missing column.
        app.deleteDatabase("qcapp.db");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("qcapp.db"), null);
        old.execSQL("create table problem_cargo (id integer primary key)");
        old.setVersion(10);
        old.close();
        try (Cursor row = new QcDatabaseHelper(app).getWritableDatabase().rawQuery("select * from problem_cargo", null)) {
            assertTrue(row.getColumnIndex("specific_error_id") >= 0);
        }
    }
}
