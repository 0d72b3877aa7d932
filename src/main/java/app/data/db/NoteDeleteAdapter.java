package app.data.db;

import app.widget.model2.NoteEntity;

import h2.h_2;
import h2.p_2;
import l2.f_2;

public final class NoteDeleteAdapter extends h_2 {
   public NoteDeleteAdapter(p_2 database) {
      super(database);
   }

   @Override
   public String b() {
      return "DELETE FROM `notes` WHERE `id` = ?";
   }

   /**
    * Only id is bound. A null id matches no row, so nothing is deleted.
    */
   @Override
   public void d(f_2 statement, Object obj) {
      Long id = ((NoteEntity)obj).id;
      if (id == null) {
         statement.I0(1);
      } else {
         statement.t0(1, (long)id);
      }
   }
}
