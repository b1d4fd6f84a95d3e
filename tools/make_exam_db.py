#!/usr/bin/env python3
"""Build src/main/assets/database/exam.db, the bundled SQLite database of the quiz app.

Run from the project root:  python3 tools/make_exam_db.py
Uses only the standard library. The app reads most tables with `select *` and fetches
columns by position, so the column order of every CREATE TABLE below matters.
All question text is original; Aptitude tests are generated with a fixed seed.
"""
import os
import random
import sqlite3
from datetime import date, timedelta

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..",
                   "src", "main", "assets", "database", "exam.db")
DB_VERSION = 3  # SQLiteAssetDataManager expects PRAGMA user_version 3

# Category id -> question table name (must match TableNameManager).
TABLES = {1: "CurrentAffairs", 2: "Computer", 3: "Agriculture", 4: "Science", 5: "History",
          6: "Geography", 7: "Aptitude", 8: "PoliticalScience", 9: "English", 10: "Economics"}

QUESTION_COLS = ("TestID INTEGER, QuestionID INTEGER, QuestionPrimary TEXT, Option1 TEXT, "
                 "Option2 TEXT, Option3 TEXT, Option4 TEXT, CorrectAnswer INTEGER, Explanation TEXT")

SCHEMA = """
CREATE TABLE TestCategory (TestID INTEGER, CategoryID INTEGER, TestDescription TEXT,
  Updatedate TEXT, totalquestion INTEGER, Status TEXT);
CREATE TABLE TestSetResult (TestID INTEGER, CategoryID INTEGER, CurrentQuestionID INTEGER,
  TotalMarks INTEGER, MarksObtained INTEGER, TotalQuestions INTEGER);
CREATE TABLE TestSetStatus (TestID INTEGER, CategoryID INTEGER, QuestionID INTEGER,
  CorrectAnswer INTEGER, UserAnswer INTEGER, Status INTEGER);
CREATE TABLE Notification (id INTEGER, title TEXT, description TEXT, webUrl TEXT,
  notification_date TEXT, isShown INTEGER);
CREATE TABLE Syllabus (id INTEGER, category INTEGER, name TEXT, description TEXT, syllabusHtml TEXT);
"""

# Verbatim: the app's upgrade code creates these four with exactly this SQL.
LEGACY_SCHEMA = """CREATE TABLE [Jobads] (
  [JobId] INT NOT NULL, 
  [JobTitle] NVARCHAR2(200) NOT NULL, 
  [JobDesc] NVARCHAR2(400) NOT NULL, 
  [JobUrl] NVARCHAR2(200) NOT NULL);
CREATE TABLE "Favourite" ('TestID' INTEGER, 'QuestionID' INTEGER, 'QuestionPrimary' TEXT, 'Option1' TEXT, 'Option2' TEXT, 'Option3' TEXT, 'Option4' TEXT, 'CorrectAnswer' TEXT);
CREATE UNIQUE INDEX 'Favourate_PrimaryKey' ON "Favourite" ('TestID' , 'QuestionID' );
CREATE TABLE [Impwebsite] (
  [WebId] INT NOT NULL, 
  [WebTitle] NVARCHAR2(200) NOT NULL, 
  [WebDesc] NVARCHAR2(400) NOT NULL, 
  [WebUrl] NVARCHAR2(200) NOT NULL);
CREATE TABLE [ArticleInfo] (
  [id] INT, 
  [category] INT, 
  [name] NVARCHAR2(200), 
  [description] NVARCHAR2(200), 
  [articleHtml] NVARCHAR2(10000));
"""

# Hand-written tests: (category id, title, Updatedate, questions).
# One question per line: question|option1|option2|option3|option4|correct(1-4)|explanation
# An empty explanation is stored as NULL.
MANUAL_TESTS = [
(1, "Current Affairs Test 1 - National Symbols", "2025-09-10", """
Which animal is the national animal of India?|Bengal tiger|Asiatic lion|Indian elephant|Snow leopard|1|The tiger was adopted as the national animal, replacing the lion, in 1973.
Who wrote the national song 'Vande Mataram'?|Rabindranath Tagore|Bankim Chandra Chatterjee|Sarojini Naidu|Muhammad Iqbal|2|It appears in his novel <i>Anandamath</i>.
On which date did the Constituent Assembly adopt 'Jana Gana Mana' as the national anthem?|26 January 1950|15 August 1947|24 January 1950|26 November 1949|3|It was adopted two days before the Constitution came into force.
The State Emblem of India is adapted from the Lion Capital of Ashoka found at|Sanchi|Sarnath|Bodh Gaya|Vaishali|2|The Lion Capital is kept in the Sarnath Museum.
The motto 'Satyameva Jayate' is taken from the|Rigveda|Mundaka Upanishad|Bhagavad Gita|Arthashastra|2|It means 'Truth alone triumphs'.
Which is the national aquatic animal of India?|Ganges river dolphin|Olive ridley turtle|Dugong|Gharial|1|The Ganges river dolphin was chosen to highlight the health of river ecosystems.
How many spokes does the Ashoka Chakra on the national flag have?|12|22|24|32|3|The navy-blue wheel at the centre of the flag has 24 spokes.
Where is the headquarters of the Reserve Bank of India?|New Delhi|Mumbai|Kolkata|Chennai|2|The RBI moved its central office from Kolkata to Mumbai in 1937.
National Sports Day (29 August) marks the birth anniversary of|Milkha Singh|P. T. Usha|Major Dhyan Chand|Kapil Dev|3|Dhyan Chand won Olympic hockey gold medals in 1928, 1932 and 1936.
Which body conducts elections to the Lok Sabha?|Supreme Court|Election Commission of India|Parliament|Union Public Service Commission|2|Article 324 vests the conduct of elections in the Election Commission.
National Science Day (28 February) commemorates the discovery of the|Photoelectric effect|Bose-Einstein statistics|Chandrasekhar limit|Raman effect|4|C. V. Raman announced the effect on 28 February 1928.
Which is the highest civilian award of India?|Bharat Ratna|Padma Vibhushan|Param Vir Chakra|Padma Shri|1|The Param Vir Chakra is the highest military (wartime gallantry) award.
"""),
(1, "Current Affairs Test 2 - International Organisations", "2026-11-20", """
Where is the headquarters of the United Nations?|Geneva|New York|Paris|Vienna|2|The UN headquarters complex is in Manhattan, New York.
The World Health Organization (WHO) is headquartered in|Rome|New York|Geneva|Washington, D.C.|3|WHO was founded in 1948 with its seat in Geneva.
The IMF and the World Bank are both headquartered in|New York|London|Geneva|Washington, D.C.|4|Both Bretton Woods institutions are based in Washington, D.C.
Where is the headquarters of UNESCO?|Paris|Rome|Nairobi|The Hague|1|
The International Court of Justice sits at|Geneva|Brussels|The Hague|Strasbourg|3|It is housed in the Peace Palace, The Hague.
How many permanent members does the UN Security Council have?|Four|Five|Six|Ten|2|China, France, Russia, the United Kingdom and the United States.
The SAARC Secretariat is located in|Dhaka|New Delhi|Colombo|Kathmandu|4|SAARC was founded in Dhaka in 1985; its secretariat is in Kathmandu.
The Food and Agriculture Organization (FAO) is headquartered in|Rome|Paris|Geneva|Vienna|1|FAO leads international efforts against hunger.
Which country joined the BRIC group, which was then renamed BRICS?|Saudi Arabia|Indonesia|South Africa|Egypt|3|The 'S' in BRICS stands for South Africa.
In which year was the World Trade Organization (WTO) established?|1947|1995|1975|2001|2|The WTO replaced GATT on 1 January 1995.
The ASEAN Secretariat is located in|Manila|Bangkok|Singapore|Jakarta|4|ASEAN was founded in Bangkok in 1967; its secretariat is in Jakarta.
In which city is the Nobel Peace Prize presented?|Stockholm|Oslo|Copenhagen|Helsinki|2|The other Nobel Prizes are presented in Stockholm.
"""),
(1, "Current Affairs Test 3 - Sports and Awards", "2026-12-01", """
How many players of one team are on the field in a hockey match?|9|10|11|12|3|A field hockey side has 11 players including the goalkeeper.
The Ranji Trophy is associated with|Football|Cricket|Hockey|Badminton|2|It is India's premier domestic first-class cricket championship.
The Durand Cup is associated with|Football|Tennis|Golf|Polo|1|It is one of the oldest football tournaments in Asia.
The term 'checkmate' is used in|Bridge|Boxing|Chess|Billiards|3|Checkmate ends a chess game: the king is attacked and cannot escape.
How many rings are there on the Olympic flag?|6|4|7|5|4|The five interlocking rings represent the union of the continents.
Who was the first Indian woman to win an Olympic medal?|P. T. Usha|Karnam Malleswari|Saina Nehwal|Mary Kom|2|She won bronze in weightlifting at the Sydney 2000 Olympics.
The Dronacharya Award is given to|Outstanding sports coaches|The best sportsperson of the year|Sports journalists|Sports goods manufacturers|1|It is named after the teacher of the Pandavas and Kauravas.
The Booker Prize is awarded for|Music|Cinema|Fiction writing|Journalism|3|It is given to a novel written in English.
The Pulitzer Prize is awarded in which country?|United Kingdom|France|Sweden|United States|4|It is administered by Columbia University, New York.
The Dadasaheb Phalke Award is given for lifetime contribution to|Indian cinema|Literature|Classical music|Sports|1|Dadasaheb Phalke made <i>Raja Harishchandra</i> (1913).
Which Grand Slam tennis tournament is played on clay courts?|Wimbledon|US Open|French Open|Australian Open|3|The French Open is played at Roland Garros, Paris.
How often is the FIFA men's World Cup held?|Every 2 years|Every 3 years|Every 5 years|Every 4 years|4|The tournament is held every four years.
"""),
(2, "Computer Test 1 - Fundamentals", "2025-06-12", """
CPU stands for|Central Processing Unit|Control Program Unit|Computer Personal Unit|Central Peripheral Unit|1|The CPU executes program instructions.
How many bits make one byte?|4|8|16|32|2|
Which of the following is volatile memory?|ROM|Hard disk|RAM|Flash drive|3|RAM loses its contents when power is switched off.
Which of the following is an input device?|Monitor|Printer|Speaker|Keyboard|4|The others are output devices.
What is the binary equivalent of decimal 10?|1001|1010|1100|1110|2|1010 = 8 + 0 + 2 + 0 = 10.
HTTP stands for|HyperText Transfer Protocol|High Transfer Text Protocol|HyperText Transmission Program|Host Text Transfer Protocol|1|HTTP is the protocol used to transfer web pages.
Which of the following is an operating system?|Python|MySQL|Linux|Oracle Forms|3|Python is a language and MySQL a database server.
The keyboard shortcut Ctrl + C is used to|Cut|Copy|Paste|Close|2|Ctrl + X cuts and Ctrl + V pastes.
In computer memory terms, 1 kilobyte (KB) is conventionally taken as|100 bytes|512 bytes|1000 bytes|1024 bytes|4|1 KB = 2<sup>10</sup> bytes (strictly 1 KiB).
HTML is best described as a|Programming language|Markup language|Operating system|Database|2|HTML marks up the structure of web pages.
A device that forwards data packets between different networks is a|Router|Monitor|Scanner|Plotter|1|A router reads the destination address of each packet and chooses its path.
Which of the following is system software rather than application software?|Word processor|Web browser|Operating system|Spreadsheet|3|The operating system manages hardware and runs other programs.
"""),
(3, "Agriculture Test 1 - Crops and Soils", "2025-07-04", """
Which of the following is a kharif crop?|Wheat|Mustard|Rice|Gram|3|Kharif crops are sown with the onset of the monsoon.
Which of the following is mainly grown as a rabi crop in India?|Wheat|Paddy|Cotton|Jute|1|Rabi crops are sown in winter and harvested in spring.
Who is known as the father of the Green Revolution in India?|Verghese Kurien|M. S. Swaminathan|Homi Bhabha|C. V. Raman|2|Verghese Kurien is linked with the White Revolution.
The White Revolution in India is related to|Fish production|Oilseed production|Egg production|Milk production|4|It was driven by Operation Flood.
Leguminous crops enrich the soil mainly with|Potassium|Phosphorus|Nitrogen|Calcium|3|Rhizobium bacteria in their root nodules fix atmospheric nitrogen.
Black (regur) soil is best suited for growing|Tea|Cotton|Coffee|Jute|2|It holds moisture well and is often called black cotton soil.
Which crop is known as the 'golden fibre'?|Cotton|Silk|Jute|Coir|3|It is named for its golden, shiny fibre.
Which state is the largest producer of tea in India?|Assam|Kerala|Karnataka|Tamil Nadu|1|Assam grows about half of India's tea, largely in the Brahmaputra valley.
Sericulture is the rearing of|Honeybees|Silkworms|Fish|Lac insects|2|Silkworms are reared to produce silk.
Apiculture is the rearing of|Fish|Birds|Silkworms|Honeybees|4|Honeybees are kept for honey and wax.
Acidic soils are usually corrected by adding|Gypsum|Lime|Sulphur|Urea|2|Lime neutralises acidity; gypsum is used for alkaline soils.
Urea contains approximately how much nitrogen?|16%|26%|46%|60%|3|Urea, CO(NH<sub>2</sub>)<sub>2</sub>, is about 46% nitrogen.
"""),
(4, "Science Test 1 - Human Body", "2025-05-20", """
Which is the largest organ of the human body?|Liver|Skin|Brain|Lungs|2|The liver is the largest internal organ.
How many bones are there in the adult human body?|212|208|206|204|3|A newborn has around 300 bones, many of which later fuse.
Which is the smallest bone in the human body?|Stapes|Femur|Patella|Radius|1|The stapes is in the middle ear; the femur is the longest bone.
What is the normal human body temperature?|35 &deg;C|37 &deg;C|39 &deg;C|40 &deg;C|2|37 &deg;C is about 98.6 &deg;F.
Insulin is produced by the|Liver|Kidney|Pancreas|Thyroid|3|Beta cells of the islets of Langerhans secrete insulin.
In adults, red blood cells are produced in the|Liver|Spleen|Heart|Bone marrow|4|Red bone marrow makes red cells; the spleen removes old ones.
Deficiency of vitamin D causes|Scurvy|Rickets|Night blindness|Beriberi|2|Vitamin D is needed to absorb calcium for bones.
Which blood group is known as the universal donor?|A|B|AB|O|4|Group O red cells carry no A or B antigens (O negative is the safest).
What is the functional unit of the kidney?|Nephron|Neuron|Alveolus|Villus|1|Each kidney has about a million nephrons that filter blood.
Deficiency of vitamin C causes|Rickets|Pellagra|Scurvy|Anaemia|3|Scurvy causes bleeding gums.
Blood pressure is measured with a|Barometer|Stethoscope|Hygrometer|Sphygmomanometer|4|A stethoscope is used to listen to the heart and lungs.
Haemoglobin contains which metal?|Copper|Iron|Magnesium|Zinc|2|Iron in haem binds oxygen.
"""),
(5, "History Test 1 - Milestones of Indian History", "2025-08-01", """
Harappa was first excavated in 1921 under|R. D. Banerji|Daya Ram Sahni|John Marshall|Mortimer Wheeler|2|R. D. Banerji excavated Mohenjo-daro in 1922.
Who founded the Maurya Empire?|Ashoka|Bindusara|Chandragupta Maurya|Bimbisara|3|He was guided by Chanakya (Kautilya).
In which year was the Battle of Plassey fought?|1757|1764|1761|1857|1|Robert Clive defeated Siraj-ud-Daulah.
The First Battle of Panipat (1526) was fought between Babur and|Hemu|Rana Sanga|Sher Shah Suri|Ibrahim Lodi|4|Babur's victory founded the Mughal Empire.
In which year was the Indian National Congress founded?|1857|1885|1905|1919|2|Its first session was held in Bombay under W. C. Bonnerjee.
In which year did the Jallianwala Bagh massacre take place?|1915|1917|1919|1921|3|It happened at Amritsar on 13 April 1919.
In which year did Gandhi begin the Dandi March?|1930|1920|1942|1922|1|The Salt Satyagraha began on 12 March 1930.
The Quit India Movement was launched in|1939|1940|1942|1945|3|It was launched on 8 August 1942.
Where did Gautama Buddha attain enlightenment?|Lumbini|Sarnath|Kushinagar|Bodh Gaya|4|Lumbini is his birthplace and Sarnath the site of his first sermon.
Din-i-Ilahi was started by which Mughal emperor?|Babur|Humayun|Akbar|Aurangzeb|3|Akbar started it in 1582 as a syncretic order.
Who was the first Governor-General of independent India?|Lord Mountbatten|C. Rajagopalachari|Lord Canning|Lord Wavell|1|C. Rajagopalachari was the first and only Indian Governor-General.
In which year did Lord Curzon partition Bengal?|1885|1905|1911|1919|2|The partition was annulled in 1911.
"""),
(6, "Geography Test 1 - India and the World", "2026-02-14", """
Which is the largest ocean on Earth?|Atlantic Ocean|Pacific Ocean|Indian Ocean|Arctic Ocean|2|The Pacific covers about a third of the Earth's surface.
The Tropic of Cancer does NOT pass through which of these states?|Gujarat|Rajasthan|Odisha|Mizoram|3|It passes through eight states, not including Odisha.
Which is the highest mountain peak in the world?|Mount Everest|K2|Kangchenjunga|Lhotse|1|Everest rises about 8,849 m above sea level.
Which is the largest state of India by area?|Madhya Pradesh|Rajasthan|Maharashtra|Uttar Pradesh|2|Rajasthan covers about 10.4% of India's area.
Which river is called the 'Dakshin Ganga'?|Krishna|Kaveri|Godavari|Narmada|3|It is the longest river of peninsular India.
Which of these rivers flows westward into the Arabian Sea?|Godavari|Krishna|Mahanadi|Narmada|4|The others flow east into the Bay of Bengal.
The Palk Strait separates India from|Sri Lanka|Maldives|Myanmar|Bangladesh|1|It lies between Tamil Nadu and northern Sri Lanka.
Which is the largest hot desert in the world?|Thar|Gobi|Kalahari|Sahara|4|The Gobi is a cold desert.
The outermost solid layer of the Earth is called the|Mantle|Crust|Outer core|Inner core|2|The crust lies above the mantle.
What is the capital of Australia?|Sydney|Melbourne|Canberra|Perth|3|Sydney is the largest city, but Canberra is the capital.
Which line marks the boundary between India and Pakistan drawn at Partition?|Radcliffe Line|McMahon Line|Durand Line|49th Parallel|1|The McMahon Line concerns India and China; the Durand Line, Pakistan and Afghanistan.
The southernmost point of India's territory is|Kanyakumari|Indira Point|Rameswaram|Port Blair|2|Indira Point is on Great Nicobar; Kanyakumari is the southern tip of the mainland.
"""),
(8, "Political Science Test 1 - Indian Constitution", "2025-11-26", """
The Constitution of India came into force on|15 August 1947|26 November 1949|26 January 1950|30 January 1950|3|It was adopted on 26 November 1949.
Who chaired the Drafting Committee of the Constitution?|Rajendra Prasad|B. R. Ambedkar|Jawaharlal Nehru|Sardar Patel|2|Rajendra Prasad was President of the Constituent Assembly.
Fundamental Rights are contained in which Part of the Constitution?|Part III|Part IV|Part IVA|Part V|1|Articles 12 to 35.
The Directive Principles of State Policy are contained in|Part III|Part V|Part VI|Part IV|4|Articles 36 to 51.
Article 21 of the Constitution deals with|Right to equality|Protection of life and personal liberty|Freedom of religion|Right to constitutional remedies|2|No person shall be deprived of life or personal liberty except according to procedure established by law.
Who is the Supreme Commander of the Defence Forces of India?|The President|The Prime Minister|The Defence Minister|The Chief of Defence Staff|1|Article 53(2).
What is the minimum age to become a member of the Lok Sabha?|18 years|21 years|25 years|30 years|3|For the Rajya Sabha it is 30 years.
What is the maximum strength of the Rajya Sabha allowed by the Constitution?|245|250|252|552|2|238 elected members plus 12 nominated by the President (Article 80).
Who presides over a joint sitting of the two Houses of Parliament?|The President|The Vice-President|The Speaker of the Lok Sabha|The Prime Minister|3|Article 108 provides for joint sittings.
Fundamental Duties were added to the Constitution by the|44th Amendment|52nd Amendment|73rd Amendment|42nd Amendment|4|The 42nd Amendment (1976) added Part IVA, Article 51A.
Dr. Ambedkar called which right the 'heart and soul' of the Constitution?|Right to Constitutional Remedies|Right to Equality|Right to Freedom|Cultural and Educational Rights|1|It is guaranteed by Article 32.
Which amendment gave constitutional status to Panchayati Raj institutions?|61st|73rd|74th|86th|2|The 74th Amendment deals with urban local bodies.
"""),
(9, "English Test 1 - Grammar and Vocabulary", "2026-01-18", """
Choose the synonym of 'Abundant'.|Scarce|Plentiful|Tiny|Rare|2|Abundant means existing in large quantities.
Choose the antonym of 'Ancient'.|Old|Antique|Modern|Archaic|3|Ancient means very old, so its opposite is modern.
Fill in the blank: She has been living here ___ 2015.|since|for|from|at|1|'Since' is used with a point of time; 'for' with a period of time.
What is the plural of 'child'?|childs|childes|children|childrens|3|
One word for 'a person who can speak two languages':|Polyglot|Monoglot|Linguist|Bilingual|4|A polyglot speaks many languages.
Choose the correctly spelt word.|Acommodate|Accomodate|Accommodate|Acomodate|3|It has a double 'c' and a double 'm'.
What is the past tense of 'go'?|went|gone|goed|going|1|'Gone' is the past participle.
The idiom 'a piece of cake' means|A tasty dessert|Something very easy|A small share|A difficult task|2|It describes a task that is very easy to do.
Fill in the blank: It took ___ hour to reach the station.|a|an|the|no article|2|'Hour' begins with a vowel sound because the 'h' is silent.
Choose the antonym of 'Generous'.|Kind|Liberal|Stingy|Charitable|3|Generous means ready to give freely; stingy means unwilling to give.
Which word is the noun form of 'decide'?|decisive|decidedly|decided|decision|4|'Decisive' is an adjective and 'decidedly' an adverb.
Fill in the blank: Each of the students ___ a book.|has|have|are having|were having|1|'Each' is singular, so it takes a singular verb.
"""),
(10, "Economics Test 1 - Indian Economy Basics", "2026-03-05", """
In which year was the Reserve Bank of India established?|1935|1947|1949|1969|1|It began on 1 April 1935 and was nationalised in 1949.
GDP stands for|General Domestic Price|Gross Domestic Product|Gross Development Product|Government Debt Position|2|
In India, the Union Budget is usually presented in the Lok Sabha by the|President|Prime Minister|Finance Minister|RBI Governor|3|The Constitution calls it the Annual Financial Statement (Article 112).
Inflation means|A fall in prices|A rise in unemployment|An increase in exports|A sustained rise in the general price level|4|Inflation reduces the purchasing power of money.
The Goods and Services Tax (GST) came into effect in India on|1 April 2016|1 July 2017|1 January 2018|1 April 2017|2|GST replaced many central and state indirect taxes.
The repo rate is the rate at which|Banks lend to the public|Banks pay interest on deposits|The RBI lends to commercial banks|The government borrows abroad|3|A higher repo rate makes borrowing costlier and curbs inflation.
In which year were 14 major commercial banks nationalised in India?|1969|1955|1980|1991|1|Six more banks were nationalised in 1980.
Economic liberalisation (LPG reforms) began in India in|1985|1991|1995|2000|2|The 1991 reforms followed a balance-of-payments crisis.
NITI Aayog replaced the|Finance Commission|National Development Council|Planning Commission|Election Commission|3|NITI Aayog was set up on 1 January 2015.
What is the currency of Japan?|Yuan|Won|Ringgit|Yen|4|The yuan is China's and the won is Korea's currency.
Fiscal policy deals with|Taxation and public expenditure|Money supply and interest rates|Foreign exchange reserves only|Stock market regulation|1|Money supply and interest rates are monetary policy.
Which of the following is a direct tax?|GST|Customs duty|Income tax|Excise duty|3|A direct tax is paid by the person on whom it is levied.
"""),
]

# ---------------------------------------------------------------- Aptitude (generated)
# Each generator returns (question, correct integer answer, explanation).

def gen_percent(r):
    p, n = r.choice([5, 10, 15, 20, 25, 30, 35, 40, 45, 60, 75]), r.randint(3, 40) * 20
    a = p * n // 100
    return f"What is {p}% of {n}?", a, f"{p}% of {n} = {p}/100 &times; {n} = {a}."

def gen_average(r):
    nums = [r.randint(10, 90) for _ in range(4)]
    last = r.randint(10, 90)
    while (sum(nums) + last) % 5:
        last += 1
    nums.append(last)
    a = sum(nums) // 5
    return (f"Find the average of {', '.join(map(str, nums))}.", a,
            f"Sum = {sum(nums)}; average = {sum(nums)} &divide; 5 = {a}.")

def gen_interest(r):
    p, rate, t = r.randint(2, 20) * 500, r.randint(4, 12), r.randint(2, 6)
    a = p * rate * t // 100
    return (f"Find the simple interest on Rs. {p} at {rate}% per annum for {t} years.", a,
            f"SI = P &times; R &times; T / 100 = {p} &times; {rate} &times; {t} / 100 = Rs. {a}.")

def gen_series(r):
    kind = r.randrange(3)
    if kind == 0:
        a0, d = r.randint(2, 30), r.randint(3, 15)
        terms = [a0 + d * i for i in range(6)]
        rule = f"each term is {d} more than the previous one"
    elif kind == 1:
        a0, k = r.randint(1, 5), r.choice([2, 3])
        terms = [a0 * k ** i for i in range(6)]
        rule = f"each term is {k} times the previous one"
    else:
        s, c = r.randint(1, 6), r.randint(0, 5)
        terms = [(s + i) ** 2 + c for i in range(6)]
        rule = f"the terms are consecutive squares plus {c}" if c else "the terms are consecutive squares"
    return (f"Find the next number in the series: {', '.join(map(str, terms[:5]))}, ?", terms[5],
            f"The pattern: {rule}.")

def gen_profit(r):
    cp, p = r.randint(2, 30) * 100, r.choice([5, 10, 15, 20, 25, 30, 40, 50])
    gain = r.random() < 0.6
    sp = cp * (100 + p) // 100 if gain else cp * (100 - p) // 100
    word = "profit" if gain else "loss"
    return (f"An article bought for Rs. {cp} is sold at a {word} of {p}%. Find the selling price.", sp,
            f"SP = {cp} &times; (100 {'+' if gain else '-'} {p}) / 100 = Rs. {sp}.")

def gen_speed(r):
    if r.random() < 0.5:
        s, t = r.randint(5, 20) * 6, r.randint(2, 8)
        return (f"A car covers {s * t} km in {t} hours. What is its speed in km/h?", s,
                f"Speed = distance &divide; time = {s * t} &divide; {t} = {s} km/h.")
    k = r.randint(2, 16)
    return (f"Convert {18 * k} km/h into metres per second.", 5 * k,
            f"Multiply by 5/18: {18 * k} &times; 5/18 = {5 * k} m/s.")

APTITUDE_TOPICS = [("Percentages", gen_percent), ("Averages", gen_average),
                   ("Simple Interest", gen_interest), ("Number Series", gen_series),
                   ("Profit and Loss", gen_profit), ("Speed and Distance", gen_speed)]
APTITUDE_TESTS = 12
QUESTIONS_PER_APTITUDE_TEST = 12


def wrong_options(r, ans):
    """Three distinct positive wrong answers close to ans."""
    step = max(1, round(ans * 0.1))
    pool = [ans + k * step for k in (-3, -2, -1, 1, 2, 3) if ans + k * step > 0]
    pool += [ans + 10 * k for k in range(1, 4)]  # fallback for tiny answers
    out = []
    for v in r.sample(pool, len(pool)):
        if v != ans and v not in out:
            out.append(v)
    return out[:3]


def aptitude_tests():
    r = random.Random(20260107)  # fixed seed: same database on every run
    start = date(2025, 3, 1)
    for i in range(APTITUDE_TESTS):
        name, gen = APTITUDE_TOPICS[i % len(APTITUDE_TOPICS)]
        title = f"Aptitude Test {i + 1} - {name}" + (" II" if i >= len(APTITUDE_TOPICS) else "")
        questions, seen = [], set()
        while len(questions) < QUESTIONS_PER_APTITUDE_TEST:
            q, ans, expl = gen(r)
            if q in seen:
                continue
            seen.add(q)
            opts = wrong_options(r, ans)
            correct = r.randint(1, 4)
            opts.insert(correct - 1, ans)
            questions.append((q, *[str(o) for o in opts], correct, expl))
        yield 7, title, (start + timedelta(days=30 * i)).isoformat(), questions


def manual_tests():
    for cat, title, day, text in MANUAL_TESTS:
        questions = []
        for line in text.strip().splitlines():
            f = line.split("|")
            assert len(f) == 7, line
            assert int(f[5]) in (1, 2, 3, 4) and len(set(f[1:5])) == 4, line
            questions.append((*f[:5], int(f[5]), f[6]))
        yield cat, title, day, questions

# ---------------------------------------------------------------- other content

NOTIFICATIONS = [
    (1, "Practice calendar for the December exam season",
     "A week-by-week revision plan covering all ten subjects is now available. Follow it to finish one full mock test every Sunday.",
     "http://quizapp.example/notices/december-revision-plan", "2026-11-05"),
    (2, "New Current Affairs sets added",
     "Two new Current Affairs practice sets have been added. Attempt them in timed mode to check your speed.",
     "http://quizapp.example/notices/current-affairs-sets", "2026-11-22"),
    (3, "Reminder: check eligibility before applying",
     "Before filling any application form, read the official notice for age limits, qualifications and fee details.",
     "http://quizapp.example/notices/eligibility-reminder", "2026-12-03"),
]

SYLLABUS = [
    (1, 1, "General Studies - Preliminary", "Topic outline for the general studies paper",
     "<h3>General Studies</h3><ul><li>History of India and the freedom struggle</li>"
     "<li>Indian and world geography</li><li>Indian polity and governance</li>"
     "<li>Economic and social development</li><li>General science and environment</li>"
     "<li>Current events of national and international importance</li></ul>"),
    (2, 1, "Aptitude and Reasoning", "Quantitative aptitude and reasoning topics",
     "<h3>Aptitude and Reasoning</h3><ul><li>Number system, percentages and averages</li>"
     "<li>Ratio, profit and loss, simple and compound interest</li>"
     "<li>Time, speed and distance; time and work</li>"
     "<li>Number series, coding-decoding and analogies</li><li>Data interpretation</li></ul>"),
    (3, 2, "Computer Awareness", "Basic computer knowledge for clerical exams",
     "<h3>Computer Awareness</h3><ul><li>Hardware, software and memory units</li>"
     "<li>Operating systems and office applications</li>"
     "<li>Internet, e-mail and networking basics</li><li>Cyber security basics</li></ul>"),
]

JOBADS = [
    (1, "Clerk Recruitment - District Cooperative Bank",
     "Online applications invited for clerk posts. Graduates aged 18 to 30 may apply. Selection by online test and interview.",
     "http://quizapp.example/jobs/cooperative-bank-clerk"),
    (2, "Junior Engineer (Civil) - Municipal Corporation",
     "Vacancies for diploma or degree holders in civil engineering. Written test covers technical subjects and general awareness.",
     "http://quizapp.example/jobs/municipal-junior-engineer"),
    (3, "Agriculture Assistant - State Agriculture Department",
     "Posts for candidates with a degree or diploma in agriculture. The exam includes agronomy, soil science and general knowledge.",
     "http://quizapp.example/jobs/agriculture-assistant"),
]

WEBSITES = [
    (1, "Union Public Service Commission", "Civil services and other UPSC exam notices, calendars and results.",
     "https://www.upsc.gov.in"),
    (2, "Staff Selection Commission", "Notifications, admit cards and results of SSC examinations.",
     "https://ssc.gov.in"),
    (3, "Reserve Bank of India", "Monetary policy, banking data and publications useful for economy questions.",
     "https://www.rbi.org.in"),
]

ARTICLES = [
    (1, 17, "Republic Day - 26 January", "Why India celebrates Republic Day",
     "<h3>Republic Day</h3><p>On <b>26 January 1950</b> the Constitution of India came into force and "
     "India became a republic. The date was chosen because the Indian National Congress had "
     "observed 26 January 1930 as <b>Purna Swaraj</b> (complete independence) Day.</p><p>The main parade is held on Kartavya Path, New Delhi.</p>"),
    (2, 17, "National Science Day - 28 February", "Remembering the Raman effect",
     "<h3>National Science Day</h3><p>India celebrates National Science Day on <b>28 February</b> to mark "
     "the announcement of the <b>Raman effect</b> by C. V. Raman in 1928. Raman received the "
     "Nobel Prize in Physics in 1930.</p>"),
    (3, 17, "World Environment Day - 5 June", "A day for protecting the environment",
     "<h3>World Environment Day</h3><p>Observed every year on <b>5 June</b>, the day is led by the "
     "<b>United Nations Environment Programme (UNEP)</b>. It was first observed in 1974.</p>"),
    (4, 18, "Exam Tip - Managing Time", "How to pace yourself in objective tests",
     "<h3>Managing time</h3><p>Attempt the questions you are sure of first, mark doubtful ones for review "
     "and keep the last <b>ten minutes</b> for revisiting them.</p>"),
]

# ---------------------------------------------------------------- build

def build():
    os.makedirs(os.path.dirname(OUT), exist_ok=True)
    if os.path.exists(OUT):
        os.remove(OUT)
    con = sqlite3.connect(OUT)
    con.executescript(SCHEMA)
    for table in TABLES.values():
        con.execute(f"CREATE TABLE {table} ({QUESTION_COLS})")
    con.executescript(LEGACY_SCHEMA)

    next_id = {c: 1 for c in TABLES}
    tests = sorted(list(manual_tests()) + list(aptitude_tests()), key=lambda t: t[0])
    for cat, title, day, questions in tests:
        test_id = next_id[cat]
        next_id[cat] += 1
        con.execute("INSERT INTO TestCategory VALUES (?,?,?,?,?,?)",
                    (test_id, cat, title, day, len(questions), "New"))
        for qid, (q, o1, o2, o3, o4, c, expl) in enumerate(questions, 1):
            html = f"<b>Answer:</b> {(o1, o2, o3, o4)[c - 1]}. {expl}" if expl else None
            con.execute(f"INSERT INTO {TABLES[cat]} VALUES (?,?,?,?,?,?,?,?,?)",
                        (test_id, qid, q, o1, o2, o3, o4, c, html))

    con.executemany("INSERT INTO Notification VALUES (?,?,?,?,?,1)", NOTIFICATIONS)
    con.executemany("INSERT INTO Syllabus VALUES (?,?,?,?,?)", SYLLABUS)
    con.executemany("INSERT INTO Jobads VALUES (?,?,?,?)", JOBADS)
    con.executemany("INSERT INTO Impwebsite VALUES (?,?,?,?)", WEBSITES)
    con.executemany("INSERT INTO ArticleInfo VALUES (?,?,?,?,?)", ARTICLES)
    con.execute(f"PRAGMA user_version = {DB_VERSION}")
    con.commit()
    summary(con)
    con.close()


def summary(con):
    print("Wrote", os.path.normpath(OUT))
    print("user_version =", con.execute("PRAGMA user_version").fetchone()[0])
    names = [r[0] for r in con.execute(
        "SELECT name FROM sqlite_master WHERE type='table' ORDER BY name")]
    for name in names:
        print(f"  {name:<17}{con.execute(f'SELECT count(*) FROM [{name}]').fetchone()[0]:>5} rows")
    print("Tests per category (questions per test):")
    for cat, table in TABLES.items():
        rows = con.execute("SELECT TestID, totalquestion FROM TestCategory WHERE CategoryID=?"
                           " ORDER BY TestID", (cat,)).fetchall()
        for tid, total in rows:  # totalquestion must match the real rows, numbered 1..N
            ids = [r[0] for r in con.execute(
                f"SELECT QuestionID FROM {table} WHERE TestID=? ORDER BY QuestionID", (tid,))]
            assert ids == list(range(1, total + 1)), (table, tid)
        print(f"  {cat:>2} {table:<17}{len(rows):>3} tests  {sorted({t for _, t in rows})}")


if __name__ == "__main__":
    build()
