package app.data.db;

import app.widget.model2.NoteEntity;

import h2.h_2;
import h2.p_2;
import l2.f_2;

public final class NoteUpdateAdapter extends h_2 {
   public NoteUpdateAdapter(p_2 database) {
      super(database);
   }

   /**
    * With OR ABORT, a constraint violation fails the statement and undoes its changes.
    */
   @Override
   public String b() {
      return "UPDATE OR ABORT `notes` SET `id` = ?,`title` = ?,`content` = ?,`updatedAt` = ?,`createdAt` = ? WHERE `id` = ?";
   }

   /**
    * id goes to placeholder 1 for SET and to 6 for WHERE, so this update never changes a note's
    * id.
    */
   @Override
   public void d(f_2 statement, Object obj) {
      NoteEntity entity = (NoteEntity)obj;
      Long number = entity.id;
      if (number == null) {
         statement.I0(1);
      } else {
         statement.t0(1, (long)number);
      }

      String text = entity.title;
      if (text == null) {
         statement.I0(2);
      } else {
         statement.e0(2, text);
      }

      text = entity.content;
      if (text == null) {
         statement.I0(3);
      } else {
         statement.e0(3, text);
      }

      number = entity.updatedAt;
      if (number == null) {
         statement.I0(4);
      } else {
         statement.t0(4, (long)number);
      }

      number = entity.createdAt;
      if (number == null) {
         statement.I0(5);
      } else {
         statement.t0(5, (long)number);
      }

      // A null id matches no row, so the update changes nothing.
      number = entity.id;
      if (number == null) {
         statement.I0(6);
      } else {
         statement.t0(6, (long)number);
      }
   }
}
