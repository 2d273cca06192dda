/*
 * Renders PNG bytes in memory: qr draws a zxing QR matrix as black-on-white pixels, bankLogo fills
 * a disc of radius 46 on a transparent 96-pixel square in a hex colour from Tables.BANKS (null for
 * names not listed), and both encode through png.
 */
package backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

/**
 * Part of the backend replacement (see Backend): the PNG images it serves, QR codes (zxing) and the
 * bank logos under /Public/Bankphoto/.
 */
class Images {

    static byte[] qr(String content) {
        try {
            BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 300, 300,
                    Map.of(EncodeHintType.CHARACTER_SET, "UTF-8", EncodeHintType.MARGIN, 1));
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            return png(img);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A plain round logo in the bank's colour, for the logo names of Tables.BANKS; null for others. */
    static byte[] bankLogo(String name) {
        for (String[] bank : Tables.BANKS) {
            if (bank[1].equals(name)) {
                int color = Integer.parseInt(bank[2], 16);
                BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
                for (int y = 0; y < 96; y++) {
                    for (int x = 0; x < 96; x++) {
                        int dx = x - 48, dy = y - 48;
                        if (dx * dx + dy * dy <= 46 * 46) img.setRGB(x, y, 0xFF000000 | color);
                    }
                }
                return png(img);
            }
        }
        return null;
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
