package unnamed;

/** The overlay card's message: its ref no (blank in Create Message mode), history count, call time and date, avatar colour. */
public final class Ticket {
   public final String id;
   /**
    * All fields are final and unchecked, so a negative count or index is stored as given.
    */
   public final int messageCount;
   public final String time;
   public final String date;
   public final int avatarIndex;

   public Ticket(String id, int messageCount, String time, String date, int avatarIndex) {
      this.id = id;
      this.messageCount = messageCount;
      this.time = time;
      this.date = date;
      this.avatarIndex = avatarIndex;
   }
}
