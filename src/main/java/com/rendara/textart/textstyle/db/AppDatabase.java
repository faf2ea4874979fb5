/*
 * Room database singleton that exposes one DAO per content type and seeds the recent table once,
 * when the database file is first created. getInstance lazily builds the database from the
 * application context under a class-wide lock. The creation callback then posts a job to the disk
 * executor that inserts one Recent row for each entry of recentString.
 */
package com.rendara.textart.textstyle.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.rendara.textart.textstyle.AppExecutors;
import com.rendara.textart.textstyle.db.dao.CharacterDao;
import com.rendara.textart.textstyle.db.dao.DecorateDao;
import com.rendara.textart.textstyle.db.dao.EmojiDao;
import com.rendara.textart.textstyle.db.dao.FaceDao;
import com.rendara.textart.textstyle.db.dao.RecentDao;
import com.rendara.textart.textstyle.db.dao.ShapeDao;
import com.rendara.textart.textstyle.db.dao.StyleDao;
import com.rendara.textart.textstyle.db.dao.TemplateDao;
import com.rendara.textart.textstyle.db.model.Recent;

import java.util.ArrayList;
import java.util.List;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * Null until the first getInstance call, after which every caller receives this same instance.
     */
    private static AppDatabase INSTANCE;
    private static final String DATABASE_NAME = "textstyle.db";

    public abstract CharacterDao characterDao();

    public abstract DecorateDao decorateDao();

    public abstract EmojiDao emojiDao();

    public abstract FaceDao faceDao();

    public abstract RecentDao recentDao();

    public abstract ShapeDao shapeDao();

    /**
     * Synchronized so two threads calling at once cannot both see null and build two databases.
     * Only the application context is kept, so the long-lived singleton does not hold on to an
     * Activity.
     */
    public static synchronized AppDatabase getInstance(Context context, AppExecutors appExecutors) {
        if (INSTANCE == null) {
            INSTANCE = buildDatabase(context.getApplicationContext(), appExecutors);
        }
        return INSTANCE;
    }

    public abstract StyleDao styleDao();

    public abstract TemplateDao templateDao();

    /**
     * Seed contents for the recent table. fillInDb turns each of these 20 entries into one Recent
     * row, in array order.
     */
    private static final String[] recentString = new String[]{
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
    };

    /**
     * Room calls onCreate only when the database file is created, not on every open, so the
     * seeding runs once per fresh database.
     */
    private static AppDatabase buildDatabase(final Context context, final AppExecutors appExecutors) {
        return Room.databaseBuilder(context, AppDatabase.class, DATABASE_NAME)
                .addCallback(new Callback() {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        super.onCreate(db);
                        // Generate the data for pre-population
                        fillInDb(context.getApplicationContext(), appExecutors);
                    }
                }).build();
    }

    /**
     * The work runs on the disk executor because Room rejects queries on the main thread by
     * default. The task reaches the DAO through getInstance instead of the raw
     * SupportSQLiteDatabase given to onCreate, so the rows go in through the same Room instance
     * the repositories use.
     */
    private static void fillInDb(Context context, AppExecutors appExecutors) {
        appExecutors.getDiskIO().execute(() -> {
            List<Recent> listStringRecent = new ArrayList<>();
            for (String recent : recentString) {
                Recent recentItem = new Recent();
                recentItem.content = recent;
                listStringRecent.add(recentItem);
            }
            getInstance(context, appExecutors).recentDao().insertAll(listStringRecent);
        });
    }
}
