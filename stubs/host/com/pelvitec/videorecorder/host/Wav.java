// Host helper shared by the tests and the start command: writes a song into the device's storage.
package com.pelvitec.videorecorder.host;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.function.IntUnaryOperator;

public final class Wav {
  private Wav() {}

  /** Writes a mono 16-bit PCM WAV file whose sample i is sample.applyAsInt(i). */
  public static File write(File file, int rate, float seconds, IntUnaryOperator sample) throws IOException {
    int samples = (int) (rate * seconds);
    ByteBuffer data = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
    data.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16)
        .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
        .put("data".getBytes()).putInt(samples * 2);
    for (int i = 0; i < samples; i++) {
      data.putShort((short) sample.applyAsInt(i));
    }
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(data.array());
    }
    return file;
  }
}
