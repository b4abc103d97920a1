package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/** The series, episodes, goods and welfare rules read from catalogue.json, and the JSON rows built from them. */
final class Catalogue {
    static final class Named { int id; String name; }
    static final class Section { String title; String style; List<Integer> series; }
    static final class Task { String title; int gold; int times; int[][] nodes; int draws; List<Prize> prizes; }
    static final class Prize { int id; int type; int gold; int weight; }
    static final class Welfare { int[] sign; Task follow, ad, watch, lottery, vip, notify; }

    /** One series. Episodes 1..free are free, the rest cost price gold each (0 for VIP users). */
    static final class Series {
        int id, year, type, category, episodes, free, price, views;
        String name, cast, director, story, color, source;

        int episodeId(int n) { return id * 1000 + n; }
        boolean paid(int n) { return n > free && price > 0; }
    }

    JsonObject site, goods;
    Integer poster;
    List<Named> types, categories;
    List<Integer> banners;
    List<Section> sections;
    List<Series> series;
    Welfare welfare;

    static Catalogue load() {
        try (InputStream in = BackendServer.class.getResourceAsStream("catalogue.json")) {
            if (in == null) throw new IllegalStateException("catalogue.json is not on the class path");
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Catalogue.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    Series series(int id) {
        for (Series s : series) if (s.id == id) return s;
        return null;
    }

    /** The series of an episode id, or null when the id names no episode. */
    Series seriesOfEpisode(int mid) {
        Series s = series(mid / 1000);
        return s != null && mid % 1000 >= 1 && mid % 1000 <= s.episodes ? s : null;
    }

    String name(List<Named> list, int id) {
        for (Named n : list) if (n.id == id) return n.name;
        return "";
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    String cover(String base, Series s) { return base + "img/cover/" + s.id + ".png"; }
    String banner(String base, Series s) { return base + "img/banner/" + s.id + ".png"; }
    String video(String base, Series s, int n) { return base + "video/" + s.id + "/" + n; }

    /** The BaseVideoInfo row used by home, search, hot and recommend lists. */
    Map<String, Object> brief(String base, Series s) {
        return obj("id", s.id, "name", s.name, "img", cover(base, s), "sum", String.valueOf(s.episodes),
                "source", s.source, "story", s.story, "type_name", name(types, s.type));
    }

    /** The search filter strips; each starts with id 0 meaning "all". */
    Map<String, Object> typedata() {
        List<Object> years = new ArrayList<>(List.of(obj("id", 0, "name", "全部")));
        series.stream().map(s -> s.year).distinct().sorted((a, b) -> b - a)
                .forEach(y -> years.add(obj("id", y, "name", String.valueOf(y))));
        return obj("type", strip(types), "category", strip(categories), "year", years);
    }

    private static List<Object> strip(List<Named> list) {
        List<Object> out = new ArrayList<>(List.of(obj("id", 0, "name", "全部")));
        for (Named n : list) out.add(obj("id", n.id, "name", n.name));
        return out;
    }

    /** A solid PNG in the series colour: covers are 3:4, banners 16:9. */
    byte[] png(Series s, boolean isBanner) {
        BufferedImage img = isBanner ? new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB)
                : new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(s.color).getRGB();
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
