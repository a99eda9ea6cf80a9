package weldato.match;

import java.util.List;

/**
 * The match results collected so far for a match sequence.
 */
public class PartialResult {
   private final MatchSequence sequence;
   private final List<MatchEventResult> results;
   
   public PartialResult(MatchSequence sequence, List<MatchEventResult> results) {
      this.sequence = sequence;
      this.results = results;
   }
   
   public MatchSequence getSequence() {
      return sequence;
   }
   
   public List<MatchEventResult> getResults() {
      return results;
   }
   
   /**
    * Return true if the matching of all events in the match
    * sequence occurred.
    */
   public boolean isCompleted() {
      // Compares counts only, so it relies on results holding at most one entry per match event.
      if (results.size() == sequence.getMatchEvents().size()) {
         return true;
      } else {
         return false;
      }
   }

}
