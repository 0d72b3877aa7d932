package app.data.db;

import app.widget.model2.NewsSourceEntity;

import h2.h_2;
import h2.p_2;
import l2.f_2;

/**
 * Binds a NewsSourceEntity to the news_sources insert. All eight fields, id included, may be null.
 */
public final class NewsSourceInsertAdapter extends h_2 {
   public NewsSourceInsertAdapter(p_2 database) {
      super(database);
   }

   /**
    * With OR REPLACE, a conflicting row is replaced rather than failing the insert.
    */
   @Override
   public String b() {
      return "INSERT OR REPLACE INTO `news_sources` (`id`,`code`,`name`,`description`,`url`,`category`,`language`,`country`) VALUES (?,?,?,?,?,?,?,?)";
   }

   /**
    * Placeholder numbers follow the column order, so id is 1 and country is 8.
    */
   @Override
   public void d(f_2 statement, Object obj) {
      NewsSourceEntity entity = (NewsSourceEntity)obj;
      Long id = entity.id;
      if (id == null) {
         statement.I0(1);
      } else {
         statement.t0(1, (long)id);
      }

      String value = entity.code;
      if (value == null) {
         statement.I0(2);
      } else {
         statement.e0(2, value);
      }

      value = entity.name;
      if (value == null) {
         statement.I0(3);
      } else {
         statement.e0(3, value);
      }

      value = entity.description;
      if (value == null) {
         statement.I0(4);
      } else {
         statement.e0(4, value);
      }

      value = entity.url;
      if (value == null) {
         statement.I0(5);
      } else {
         statement.e0(5, value);
      }

      value = entity.category;
      if (value == null) {
         statement.I0(6);
      } else {
         statement.e0(6, value);
      }

      value = entity.language;
      if (value == null) {
         statement.I0(7);
      } else {
         statement.e0(7, value);
      }

      value = entity.country;
      if (value == null) {
         statement.I0(8);
      } else {
         statement.e0(8, value);
      }
   }
}
