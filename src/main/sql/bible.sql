-- Bundled sample text database (res/raw/bible.db).
-- Build: sqlite3 bible.db < src/main/sql/bible.sql
-- All verse texts are short sample sentences written for this project only;
-- they are not taken from any published translation.
-- PRAGMA user_version is deliberately left at 0.

BEGIN TRANSACTION;

CREATE TABLE verses(language INTEGER, book INTEGER, chapter INTEGER, verse INTEGER, text TEXT);
CREATE TABLE languagetitles(source INTEGER, languagetitle TEXT, description TEXT, sort INTEGER, language TEXT);

-- Sources: 1 = English sample, 2 = Russian sample; one title row per UI language.
INSERT INTO languagetitles(source, languagetitle, description, sort, language) VALUES
    (1, 'English sample',     'Sample English text for development and tests', 1, 'en'),
    (2, 'Russian sample',     'Sample Russian text for development and tests', 2, 'en'),
    (1, 'Английский образец', 'Образец английского текста для разработки и тестов', 1, 'ru'),
    (2, 'Русский образец',    'Образец русского текста для разработки и тестов', 2, 'ru');

-- Genesis 1:1-5 (book 1, chapter 1)
INSERT INTO verses(language, book, chapter, verse, text) VALUES
    (1, 1, 1, 1, 'At the very start, God made the sky above and the land below.'),
    (1, 1, 1, 2, 'The land had no form yet, darkness lay over the deep waters, and the Spirit of God moved above them.'),
    (1, 1, 1, 3, 'Then God spoke a word, and light appeared.'),
    (1, 1, 1, 4, 'God saw that the light was good, and He set it apart from the darkness.'),
    (1, 1, 1, 5, 'God called the bright time day and the darkness night; evening passed, morning came, and that was the first day.'),
    (2, 1, 1, 1, 'В самом начале Бог создал небо вверху и землю внизу.'),
    (2, 1, 1, 2, 'Земля была еще без формы, тьма лежала над глубокими водами, и Дух Божий двигался над ними.'),
    (2, 1, 1, 3, 'Тогда Бог сказал слово, и появился свет.'),
    (2, 1, 1, 4, 'Бог увидел, что свет хорош, и отделил его от тьмы.'),
    (2, 1, 1, 5, 'Время света Бог назвал днем, а тьму — ночью; прошел вечер, настало утро — это был первый день.');

-- Psalm 23:1-4 (book 19, chapter 23)
INSERT INTO verses(language, book, chapter, verse, text) VALUES
    (1, 19, 23, 1, 'The Lord cares for me like a shepherd, so I have all I need.'),
    (1, 19, 23, 2, 'He lets me rest in green fields and leads me beside quiet water.'),
    (1, 19, 23, 3, 'He gives me new strength and guides me on right paths for the sake of His name.'),
    (1, 19, 23, 4, 'Even in the darkest valley I am not afraid, for You are with me; Your staff gives me comfort.'),
    (2, 19, 23, 1, 'Господь заботится обо мне, как пастырь, и у меня есть все нужное.'),
    (2, 19, 23, 2, 'Он дает мне отдых на зеленых лугах и ведет к тихим водам.'),
    (2, 19, 23, 3, 'Он обновляет мои силы и ведет верными путями ради Своего имени.'),
    (2, 19, 23, 4, 'Даже в самой темной долине я не боюсь, потому что Ты со мной; Твой посох ободряет меня.');

-- John 3:1-21 (book 43, chapter 3); verse 16 of source 1 is the only verse with HTML markup.
INSERT INTO verses(language, book, chapter, verse, text) VALUES
    (1, 43, 3,  1, 'There was a Pharisee named Nicodemus, a leader among the Jews.'),
    (1, 43, 3,  2, 'He came to Jesus at night and said, "Teacher, we know God sent You, for no one could do such signs without Him."'),
    (1, 43, 3,  3, 'Jesus answered, "Truly, no one can see the kingdom of God without being born again."'),
    (1, 43, 3,  4, 'Nicodemus asked, "How can a grown man be born a second time?"'),
    (1, 43, 3,  5, 'Jesus said, "No one enters the kingdom of God unless born of water and the Spirit."'),
    (1, 43, 3,  6, 'What comes from the body is body, and what comes from the Spirit is spirit.'),
    (1, 43, 3,  7, 'Do not be surprised that I told you that you must be born again.'),
    (1, 43, 3,  8, 'The wind blows where it wants; you hear it but do not know where it comes from or where it goes. So it is with everyone born of the Spirit.'),
    (1, 43, 3,  9, '"How can this be?" Nicodemus asked.'),
    (1, 43, 3, 10, 'Jesus replied, "You teach Israel, and still you do not understand this?"'),
    (1, 43, 3, 11, 'We speak of what we know and tell what we have seen, yet you do not accept our words.'),
    (1, 43, 3, 12, 'If you do not believe when I tell you about earthly things, how will you believe about heavenly things?'),
    (1, 43, 3, 13, 'No one has gone up to heaven except the one who came down from heaven, the Son of Man.'),
    (1, 43, 3, 14, 'As Moses raised the snake in the desert, so the Son of Man must be raised up,'),
    (1, 43, 3, 15, 'so that everyone who trusts in Him may have eternal life.'),
    (1, 43, 3, 16, 'God loved the world so greatly that He gave His only Son; whoever trusts in Him is not lost but receives <b>life that never ends</b>.'),
    (1, 43, 3, 17, 'God did not send His Son to condemn the world, but to rescue it through Him.'),
    (1, 43, 3, 18, 'Whoever trusts in Him is not condemned; whoever refuses to trust is condemned already.'),
    (1, 43, 3, 19, 'The light has come into the world, but people chose darkness because their deeds were evil.'),
    (1, 43, 3, 20, 'Everyone who does wrong hates the light and stays away from it, so that his deeds are not exposed.'),
    (1, 43, 3, 21, 'But whoever lives by the truth comes to the light, so it is clear that his deeds were done with God.'),
    (2, 43, 3,  1, 'Был один фарисей по имени Никодим, начальник у иудеев.'),
    (2, 43, 3,  2, 'Он пришел к Иисусу ночью и сказал: «Учитель, мы знаем, что Ты послан Богом, ведь без Него никто не сделал бы таких знамений».'),
    (2, 43, 3,  3, 'Иисус ответил: «Истинно, кто не родится заново, тот не увидит Царства Божия».'),
    (2, 43, 3,  4, 'Никодим спросил: «Как взрослый человек может родиться второй раз?»'),
    (2, 43, 3,  5, 'Иисус сказал: «Кто не родится от воды и Духа, не войдет в Царство Божие».'),
    (2, 43, 3,  6, 'Рожденное от тела есть тело, а рожденное от Духа есть дух.'),
    (2, 43, 3,  7, 'Не удивляйся, что Я сказал тебе: нужно родиться заново.'),
    (2, 43, 3,  8, 'Ветер дует, где хочет; ты слышишь его, но не знаешь, откуда он и куда. Так и с каждым, кто рожден от Духа.'),
    (2, 43, 3,  9, 'Никодим спросил: «Как это может быть?»'),
    (2, 43, 3, 10, 'Иисус ответил: «Ты учитель Израиля и не понимаешь этого?»'),
    (2, 43, 3, 11, 'Мы говорим о том, что знаем, и рассказываем о том, что видели, но вы не принимаете наши слова.'),
    (2, 43, 3, 12, 'Если вы не верите, когда Я говорю о земном, как поверите, если скажу о небесном?'),
    (2, 43, 3, 13, 'Никто не поднимался на небо, кроме сошедшего с неба Сына Человеческого.'),
    (2, 43, 3, 14, 'Как Моисей поднял змея в пустыне, так должен быть поднят и Сын Человеческий,'),
    (2, 43, 3, 15, 'чтобы каждый, кто верит в Него, имел вечную жизнь.'),
    (2, 43, 3, 16, 'Бог так сильно любит мир, что отдал Своего единственного Сына, чтобы каждый, кто доверяет Ему, не пропал, а получил жизнь без конца.'),
    (2, 43, 3, 17, 'Бог послал Сына не судить мир, а спасти его через Него.'),
    (2, 43, 3, 18, 'Кто верит в Него, тот не осужден; а кто не верит, уже осужден.'),
    (2, 43, 3, 19, 'В мир пришел свет, но люди предпочли тьму, потому что их дела были злыми.'),
    (2, 43, 3, 20, 'Кто делает зло, тот избегает света и не идет к нему, чтобы его дела не открылись.'),
    (2, 43, 3, 21, 'А кто живет по правде, идет к свету, чтобы было видно, что его дела сделаны с Богом.');

-- Every chapter of all 66 books gets at least verse 1 in both sources.
-- Chapter counts and book order follow Books.java (45-51 James..Jude, 52-65 Romans..Hebrews).
-- Chapters that already have hand-written verses above are skipped.
INSERT INTO verses(language, book, chapter, verse, text)
WITH RECURSIVE
    books(book, n) AS (VALUES
        ( 1, 50), ( 2, 40), ( 3, 27), ( 4, 36), ( 5, 34), ( 6, 24), ( 7, 21), ( 8,  4),
        ( 9, 31), (10, 24), (11, 22), (12, 25), (13, 29), (14, 36), (15, 10), (16, 13),
        (17, 10), (18, 42), (19,150), (20, 31), (21, 12), (22,  8), (23, 66), (24, 52),
        (25,  5), (26, 48), (27, 12), (28, 14), (29,  3), (30,  9), (31,  1), (32,  4),
        (33,  7), (34,  3), (35,  3), (36,  3), (37,  2), (38, 14), (39,  4), (40, 28),
        (41, 16), (42, 24), (43, 21), (44, 28), (45,  5), (46,  5), (47,  3), (48,  5),
        (49,  1), (50,  1), (51,  1), (52, 16), (53, 16), (54, 13), (55,  6), (56,  6),
        (57,  4), (58,  4), (59,  5), (60,  3), (61,  6), (62,  4), (63,  3), (64,  1),
        (65, 13), (66, 22)),
    chapters(book, chapter, n) AS (
        SELECT book, 1, n FROM books
        UNION ALL
        SELECT book, chapter + 1, n FROM chapters WHERE chapter < n),
    sources(language) AS (VALUES (1), (2))
SELECT s.language, c.book, c.chapter, 1,
       CASE s.language
           WHEN 1 THEN 'Sample verse of chapter ' || c.chapter || '.'
           ELSE 'Образец стиха главы ' || c.chapter || '.'
       END
FROM chapters c CROSS JOIN sources s
WHERE NOT EXISTS (SELECT 1 FROM verses v
                  WHERE v.language = s.language AND v.book = c.book AND v.chapter = c.chapter)
ORDER BY s.language, c.book, c.chapter;

COMMIT;

-- ---------------------------------------------------------------------------
-- Test words (source 1 = English, source 2 = Russian):
--   "light"    English only; exactly two books: Genesis 1:3,4 and John 3:19,20,21.
--              ("bright" in Genesis 1:5 does not contain it; no generic row does.)
--   "god"      lower-case search matches "God" via the first-letter-uppercase rule:
--              Genesis 1:1-5, John 3:2,3,5,16,17,21 (source 1 only).
--   "свет"     source 2: "свет" Genesis 1:3,4 and John 3:19; "света" Genesis 1:5 and
--              John 3:20; "свету" John 3:21. The form "светом" occurs nowhere:
--              a plain search for "светом" finds nothing, a stemmed one ("свет") finds
--              books 1 and 43.
--   "слово"    source 2: "слово" Genesis 1:3, "слова" John 3:11 (both stem to "слов").
--   "shepherd" English only: Psalm 23:1.   "пастырь" Russian only: Psalm 23:1.
--   HTML       only John 3:16 in source 1 contains markup: <b>life that never ends</b>.
--   Hand-written chapters: Genesis 1 (1-5), Psalm 23 (1-4), John 3 (1-21), both sources;
--   every other chapter has only verse 1 with a generic text.
-- ---------------------------------------------------------------------------
