/*
 * Checks, against the stub JSON server, when each list repository goes to the network and when it
 * serves rows from its database. Each test starts from freshApp, and settle observes a repository
 * LiveData until it leaves LOADING. A stopped server turns any fetch into an ERROR resource, which
 * is how the tests tell a fetch from a database read.
 */
package com.rendara.textart.textstyle.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.arch.lifecycle.LiveData;

import com.rendara.textart.textstyle.AppExecutors;
import com.rendara.textart.textstyle.AppTestSupport;
import com.rendara.textart.textstyle.db.model.Recent;
import com.rendara.textart.textstyle.util.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import stubserver.RemoteJsonServer;

/** The lists' repositories: server on first use, database afterwards, and when they fetch again. */
@RunWith(RobolectricTestRunner.class)
public class RepositoryRulesTest {

    /**
     * Millisecond spans used to move stored fetch times relative to now.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final long HOUR = 60 * 60 * 1000L;

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshApp();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Tests stop the server partway through; restarting it here leaves it serving for the next
        // test.
        RemoteJsonServer.start();
    }

    @Test
    public void listsFillFromServerAreStoredAndComeFromDatabaseAfterwards() throws Exception {
        // Suppliers rather than LiveData, so each call goes through getInstance again and, after
        // freshApp, reaches new repositories.
        List<Supplier<LiveData<?>>> lists = new ArrayList<>();
        lists.add(() -> FaceRepository.getInstance(app).getFaces(app));
        lists.add(() -> EmojiRepository.getInstance(app).getEmojis(app));
        lists.add(() -> ShapeRepository.getInstance(app).getShapes(app));
        lists.add(() -> DecorateRepository.getInstance(app).getDecorates(app));
        lists.add(() -> CharacterRepository.getInstance(app).loadCharacters(app, 1, 309));
        lists.add(() -> StyleRepository.getInstance(app).loadStyles(app));
        List<Integer> sizes = new ArrayList<>();
        for (Supplier<LiveData<?>> list : lists) {
            Resource<?> fetched = settle(list.get());
            assertEquals(Status.SUCCESS, fetched.status);
            assertFalse(((List<?>) fetched.data).isEmpty());
            // Row counts from the first, networked load. The second pass must return the same
            // counts from the database alone.
            sizes.add(((List<?>) fetched.data).size());
        }

        // a new start: repositories and database opened again, the server down
        AppTestSupport.freshApp();
        // With the server stopped, a SUCCESS below can come only from stored rows.
        RemoteJsonServer.stop();
        for (int i = 0; i < lists.size(); i++) {
            Resource<?> stored = settle(lists.get(i).get());
            assertEquals(Status.SUCCESS, stored.status);
            assertEquals(sizes.get(i).intValue(), ((List<?>) stored.data).size());
        }
    }

    @Test
    public void storedListsRefetchOnlyAfterTheirDays() throws Exception {
        // Each row holds the list to load, the preference setter for its last fetch time, and the
        // number of days after which it fetches again: 5 for styles, 6 for decorates, 7 for
        // characters.
        Object[][] rules = {
                {(Supplier<LiveData<?>>) () -> StyleRepository.getInstance(app).loadStyles(app),
                        (BiConsumer<Application, Long>) PrefsUtil::setStyleFetchTime, 5},
                {(Supplier<LiveData<?>>) () -> DecorateRepository.getInstance(app).getDecorates(app),
                        (BiConsumer<Application, Long>) PrefsUtil::setDecorateFetchTime, 6},
                {(Supplier<LiveData<?>>) () -> CharacterRepository.getInstance(app).loadCharacters(app, 310, 417),
                        (BiConsumer<Application, Long>) PrefsUtil::setCharacterFetchTime, 7}};
        for (Object[] rule : rules) {
            @SuppressWarnings("unchecked") Supplier<LiveData<?>> list = (Supplier<LiveData<?>>) rule[0];
            @SuppressWarnings("unchecked") BiConsumer<Application, Long> setFetchTime = (BiConsumer<Application, Long>) rule[1];
            long days = (Integer) rule[2];
            // The server runs for the first load, so the table is filled before the timing rules
            // are tested.
            RemoteJsonServer.start();
            assertEquals(Status.SUCCESS, settle(list.get()).status);
            // with the server down, a fetch shows as an error that still carries the stored rows
            RemoteJsonServer.stop();
            // Example for styles: a fetch time of 5 days minus one hour ago is not yet due, so the
            // load reads the database and succeeds despite the stopped server.
            setFetchTime.accept(app, System.currentTimeMillis() - days * DAY + HOUR);
            assertEquals(days + " days", Status.SUCCESS, settle(list.get()).status);
            // One hour past the 5 days, the load is due, tries the stopped server and reports
            // ERROR, but its data must still hold the stored rows.
            setFetchTime.accept(app, System.currentTimeMillis() - days * DAY - HOUR);
            Resource<?> due = settle(list.get());
            assertEquals(days + " days", Status.ERROR, due.status);
            assertFalse(((List<?>) due.data).isEmpty());
        }
    }

    @Test
    public void recentsNeverFetchOnceTheTableHoldsRows() throws Exception {
        RecentRepository repository = RecentRepository.getInstance(app);
        // addRecent writes on the disk executor. The latch task below is queued after that write
        // on the same executor and is awaited before reading.
        repository.addRecent("mine");
        CountDownLatch written = new CountDownLatch(1);
        AppExecutors.getInstance().getDiskIO().execute(written::countDown);
        assertTrue(written.await(10, TimeUnit.SECONDS));

        Resource<?> recents = settle(repository.getRecents());
        assertEquals(Status.SUCCESS, recents.status);
        List<String> contents = new ArrayList<>();
        for (Object recent : (List<?>) recents.data) {
            contents.add(((Recent) recent).content);
        }
        assertTrue(contents.contains("mine"));
        // The stub server's recent list contains this text, so its absence shows that no fetch
        // added to the local rows.
        assertFalse("fetched stubs/data/recent.json", contents.contains("(^_^)/~ Hello"));
    }

    /** Observes the resource until it leaves LOADING. */
    private static Resource<?> settle(LiveData<?> live) throws InterruptedException {
        Resource<?>[] last = new Resource<?>[1];
        live.observeForever(value -> last[0] = (Resource<?>) value);
        AppTestSupport.idleUntil(() -> last[0] != null && last[0].status != Status.LOADING);
        return last[0];
    }
}
