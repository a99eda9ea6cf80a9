package weldato.match;

import weldato.core.MidiInput;

/**
 * An input event that doesn't match any match events.
 */
public class UnmatchedInput {
   private final MidiInput input;
   
   public UnmatchedInput(MidiInput input) {
      // Wraps the input unchanged so listeners can still read its event.
      this.input = input;
   }
   
   public MidiInput getInput() {
      return input;
   }
}
