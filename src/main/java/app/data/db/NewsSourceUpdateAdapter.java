package app.data.db;

import app.widget.model2.NewsSourceEntity;

import h2.h_2;
import h2.p_2;
import l2.f_2;

/**
 * Updates one news source, located by its own id.
 */
public final class NewsSourceUpdateAdapter extends h_2 {
   public NewsSourceUpdateAdapter(p_2 database) {
      super(database);
   }

   /**
    * With OR ABORT, a constraint violation fails this statement and undoes its changes.
    */
   @Override
   public String b() {
      return "UPDATE OR ABORT `news_sources` SET `id` = ?,`code` = ?,`name` = ?,`description` = ?,`url` = ?,`category` = ?,`language` = ?,`country` = ? WHERE `id` = ?";
   }

   /**
    * There are nine placeholders: 1 to 8 for SET and 9 for WHERE. id is bound twice, so the row
    * keeps its id.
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

      // A null id gives WHERE id = NULL, which matches no row, so nothing changes.
      Long whereId = entity.id;
      if (whereId == null) {
         statement.I0(9);
      } else {
         statement.t0(9, (long)whereId);
      }
   }
}
