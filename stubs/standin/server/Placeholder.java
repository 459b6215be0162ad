// Stand-in for the app's outside web service (the AI image service and its content server): the
// plain placeholder PNGs it answers with. Not the real service.
package standin.server;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

/** A solid colour picked from a key, with a text written on it in black or white. */
final class Placeholder {
    private Placeholder() {
    }

    /** The colour that [key] stands for: the same key gives the same colour. */
    static Color colourOf(String key) {
        int hash = key.hashCode();
        return Color.getHSBColor((hash & 0xffff) / 65536f, 0.45f + ((hash >>> 16) & 0xff) / 1020f, 0.85f);
    }

    /** A [width] x [height] PNG in the colour of [colourKey] with [text] wrapped on it. */
    static byte[] png(int width, int height, String colourKey, String text) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        Color background = colourOf(colourKey);
        g.setColor(background);
        g.fillRect(0, 0, width, height);
        double luminance = 0.299 * background.getRed() + 0.587 * background.getGreen() + 0.114 * background.getBlue();
        g.setColor(luminance > 140 ? Color.BLACK : Color.WHITE);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(10, Math.min(width, height) / 14)));
        FontMetrics metrics = g.getFontMetrics();
        int margin = width / 12;
        int y = margin + metrics.getAscent();
        for (String line : wrap(text, metrics, width - 2 * margin)) {
            if (y > height - margin) break;
            g.drawString(line, margin, y);
            y += metrics.getHeight();
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** [text] split at spaces into lines no wider than [width] (a longer word keeps its own line). */
    private static List<String> wrap(String text, FontMetrics metrics, int width) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.trim().split("\\s+")) {
            String longer = line.length() == 0 ? word : line + " " + word;
            if (line.length() > 0 && metrics.stringWidth(longer) > width) {
                lines.add(line.toString());
                line = new StringBuilder(word);
            } else {
                line = new StringBuilder(longer);
            }
        }
        if (line.length() > 0) lines.add(line.toString());
        return lines;
    }
}
