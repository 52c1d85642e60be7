/*
 * Renders a caption as an orange GIF button and caches the encoded bytes in a 20-entry LRU cache
 * kept per class loader. The caption comes from the "caption" parameter or from the path after
 * "/btn/". On a cache miss the image is drawn, GIF-encoded into memory, stored in the cache, and
 * then written to the response with its exact length.
 */
package servlet;

import Acme.JPM.Encoders.GifEncoderNoCM;

import com.caucho.util.ClassLoaderLocal;
import com.caucho.util.LruCache;
import com.eteks.awt.PJAGraphics;
import com.eteks.awt.PJAImage;

import java.awt.Color;
import java.awt.Font;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Button creates a gif dynamically
 *
 */
public final class Button extends HttpServlet {
    /**
     * Holds one cache per class loader; getCache creates it on first use.
     */
    private static ClassLoaderLocal ctx = new ClassLoaderLocal();

    /**
     * Writes the button image for the requested caption, cached per caption
     */
    public void doGet (HttpServletRequest request,
                       HttpServletResponse response)
        throws ServletException, IOException
    {
        response.setContentType("image/gif");

        OutputStream out = response.getOutputStream();

        String caption = request.getParameter("caption");

        if (caption == null) {
            String uri = request.getRequestURI();
            // For example, "/x/btn/Save_file.gif" gives "Save file": the text after "/btn/" is
            // taken, everything from ".gif" on is cut off, and underscores become spaces.
            caption = uri.substring(uri.indexOf("/btn/") + 5);

            int i = caption.indexOf(".gif");
            if (i >= 0) { caption = caption.substring(0, i); }

            caption = caption.replace('_', ' ');
        }

        ByteArrayOutputStream baos = getImage(caption);

        if (baos == null) {
            int w = 77, h = 20;

            // The font directory is set before any image is created so the renderer can find the
            // Tahoma font.
            System.setProperty("java.awt.fonts",
                               request.getRealPath("../WEB-INF/font"));

            PJAImage pja = new PJAImage(w, h);
            PJAGraphics g = (PJAGraphics) pja.getGraphics();

            g.setFont("Tahoma", Font.BOLD, 11);

            int strw = g.getStringWidth(caption);

            // The image is at least 77 pixels wide and widened to the text width plus 16. For
            // example, text 80 pixels wide gives w = 96. A new image is needed because its size is
            // fixed, which is also why the font is set again below.
            if (w < strw + 16) {
                w = strw + 16;
                pja = new PJAImage(w, h);
                g = (PJAGraphics) pja.getGraphics();
            }

            g.setColor(new Color(0xFF7F00));
            g.fillRect(0, 0, w, h);

            g.setColor(new Color(0xFFEBD9));
            g.setFont("Tahoma", Font.BOLD, 11);
            // The text is centred horizontally, here (96 - 80) / 2 = 8, with its baseline at 14 of
            // the 20 pixel height.
            g.drawString(caption, (w - strw) / 2, 14);

            g.setColor(new Color(0xFFDD00));
            // The minus one keeps the rounded border inside the w by h image.
            g.drawRoundRect(0, 0, w - 1, h - 1, 8, 8);

            baos = new ByteArrayOutputStream();

            GifEncoderNoCM enc = new GifEncoderNoCM(pja, baos);
            enc.encode();

            putImage(caption, baos);
        }

        // The length is known from the buffered bytes, so it is sent before the body.
        response.setContentLength(baos.size());
        baos.writeTo(out);
        out.flush();
    }

    private LruCache getCache () {
        LruCache c = (LruCache)ctx.get();

        if (c == null) {
            c = new LruCache(20);
            ctx.set(c);
        }

        return c;
    }

    private ByteArrayOutputStream getImage (String caption) {
        return (ByteArrayOutputStream) getCache().get(caption);
    }

    private void putImage (String caption, ByteArrayOutputStream image) {
        getCache().put(caption, image);
    }
}
