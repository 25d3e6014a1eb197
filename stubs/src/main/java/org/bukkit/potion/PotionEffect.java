// Stand-in for the game server: an effect with its length in ticks and its amplifier.
package org.bukkit.potion;

public class PotionEffect {
  private final PotionEffectType type;
  private final int duration, amplifier;

  public PotionEffect(PotionEffectType type, int duration, int amplifier) {
    this.type = type;
    this.duration = duration;
    this.amplifier = amplifier;
  }

  public PotionEffectType getType() {
    return type;
  }

  @Override
  public String toString() {
    return type + " " + duration + " ticks, amplifier " + amplifier;
  }
}
