package app.data.db;

import app.widget.model2.ArticleEntity;

import h2.h_2;
import h2.p_2;
import l2.f_2;

/**
 * Binds one ArticleEntity to the articles insert below.
 */
public final class ArticleInsertAdapter extends h_2 {
   public ArticleInsertAdapter(p_2 database, int type) {
      super(database, type);
   }

   /**
    * With OR REPLACE, a row whose key conflicts is deleted and this one is inserted in its place.
    */
   @Override
   public String b() {
      return "INSERT OR REPLACE INTO `articles` (`index`,`sourceCode`,`sourceName`,`author`,`title`,`contentDescription`,`contentUrl`,`urlToImage`,`publishedAt`,`content`) VALUES (?,?,?,?,?,?,?,?,?,?)";
   }

   /**
    * Placeholders are 1-based and follow the column list, so index is 1 and content is 10.
    * Reordering columns means changing both the SQL and these numbers.
    */
   @Override
   public void d(f_2 statement, Object obj) {
      ArticleEntity entity = (ArticleEntity)obj;
      // index is bound without a null check, unlike every later field.
      statement.t0(1, entity.index);
      String value = entity.sourceCode;
      if (value == null) {
         statement.I0(2);
      } else {
         statement.e0(2, value);
      }

      value = entity.sourceName;
      if (value == null) {
         statement.I0(3);
      } else {
         statement.e0(3, value);
      }

      value = entity.author;
      if (value == null) {
         statement.I0(4);
      } else {
         statement.e0(4, value);
      }

      value = entity.title;
      if (value == null) {
         statement.I0(5);
      } else {
         statement.e0(5, value);
      }

      value = entity.contentDescription;
      if (value == null) {
         statement.I0(6);
      } else {
         statement.e0(6, value);
      }

      value = entity.contentUrl;
      if (value == null) {
         statement.I0(7);
      } else {
         statement.e0(7, value);
      }

      value = entity.urlToImage;
      if (value == null) {
         statement.I0(8);
      } else {
         statement.e0(8, value);
      }

      value = entity.publishedAt;
      if (value == null) {
         statement.I0(9);
      } else {
         statement.e0(9, value);
      }

      value = entity.content;
      if (value == null) {
         statement.I0(10);
      } else {
         statement.e0(10, value);
      }
   }
}
