package tz.co.wadau.allpdfpro.db;

import androidx.room.RoomDatabase;

import tz.co.wadau.allpdfpro.dao.BookmarkDao;
import tz.co.wadau.allpdfpro.dao.ConfigDao;
import tz.co.wadau.allpdfpro.dao.FavoriteDao;
import tz.co.wadau.allpdfpro.dao.LastPageDao;
import tz.co.wadau.allpdfpro.dao.RecentDao;

/**
 * Room generates the concrete class; each abstract method hands out one DAO.
 */
public abstract class AppDatabase extends RoomDatabase {
  public abstract ConfigDao configDao();

  public abstract BookmarkDao bookmarkDao();

  public abstract LastPageDao lastPageDao();

  public abstract RecentDao recentDao();

  public abstract FavoriteDao favoriteDao();
}
