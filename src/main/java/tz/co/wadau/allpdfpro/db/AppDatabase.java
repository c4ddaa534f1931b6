/*
 * Declares the Room database over five entity tables, with one abstract DAO getter per data area;
 * Room provides the concrete subclass that implements them.
 */
package tz.co.wadau.allpdfpro.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import tz.co.wadau.allpdfpro.dao.BookmarkDao;
import tz.co.wadau.allpdfpro.dao.ConfigDao;
import tz.co.wadau.allpdfpro.dao.FavoriteDao;
import tz.co.wadau.allpdfpro.dao.LastPageDao;
import tz.co.wadau.allpdfpro.dao.RecentDao;
import tz.co.wadau.allpdfpro.models.Bookmark;
import tz.co.wadau.allpdfpro.models.Config;
import tz.co.wadau.allpdfpro.models.LastPage;
import tz.co.wadau.allpdfpro.models.PdfFavorite;
import tz.co.wadau.allpdfpro.models.PdfRecent;

/**
 * Any change to these entities needs a higher version plus a migration, or Room refuses to open
 * the existing file.
 */
@Database(entities = {Config.class, Bookmark.class, LastPage.class, PdfRecent.class, PdfFavorite.class},
    version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
  public abstract ConfigDao configDao();

  public abstract BookmarkDao bookmarkDao();

  public abstract LastPageDao lastPageDao();

  public abstract RecentDao recentDao();

  public abstract FavoriteDao favoriteDao();
}
