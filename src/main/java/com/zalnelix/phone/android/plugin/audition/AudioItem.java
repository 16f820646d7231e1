/*
 * Holds one audio entry with a name, a frequency and a volume. The int fields read 0 until they
 * are set.
 */
package com.zalnelix.phone.android.plugin.audition;

public class AudioItem {

    private String name;
    private int frequency;//频率
    private int volume;//音量

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
