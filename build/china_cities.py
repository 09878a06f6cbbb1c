#!/usr/bin/env python3
"""Writes src/main/assets/china_cities.db, the local city list that
com.eltalin.baidushenghuo.db.DBManager copies and reads: table city(name, pinyin, lat, lng), names as
the city list shows them (no trailing 市), pinyin for the letter index. Run from the project root:
python3 build/china_cities.py"""
import os, sqlite3

CITIES = """北京 beijing 39.904 116.407
上海 shanghai 31.230 121.473
天津 tianjin 39.084 117.200
重庆 chongqing 29.563 106.551
广州 guangzhou 23.129 113.264
深圳 shenzhen 22.543 114.058
杭州 hangzhou 30.274 120.155
苏州 suzhou 31.299 120.585
南京 nanjing 32.060 118.797
合肥 hefei 31.821 117.227
武汉 wuhan 30.593 114.305
长沙 changsha 28.228 112.939
南昌 nanchang 28.682 115.858
福州 fuzhou 26.074 119.296
厦门 xiamen 24.480 118.089
成都 chengdu 30.573 104.066
贵阳 guiyang 26.647 106.630
昆明 kunming 24.880 102.833
南宁 nanning 22.817 108.366
柳州 liuzhou 24.326 109.428
桂林 guilin 25.274 110.290
北海 beihai 21.481 109.120
海口 haikou 20.044 110.199
西安 xian 34.341 108.940
郑州 zhengzhou 34.747 113.625
济南 jinan 36.651 117.120
青岛 qingdao 36.067 120.383
石家庄 shijiazhuang 38.042 114.515
太原 taiyuan 37.871 112.549
呼和浩特 huhehaote 40.842 111.749
沈阳 shenyang 41.806 123.432
长春 changchun 43.817 125.324
哈尔滨 haerbin 45.803 126.535
兰州 lanzhou 36.061 103.834
西宁 xining 36.617 101.778
银川 yinchuan 38.487 106.231
乌鲁木齐 wulumuqi 43.825 87.617
拉萨 lasa 29.652 91.172"""

out = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "assets", "china_cities.db")
os.makedirs(os.path.dirname(out), exist_ok=True)
if os.path.exists(out):
    os.remove(out)
db = sqlite3.connect(out)
db.execute("CREATE TABLE city (name TEXT, pinyin TEXT, lat TEXT, lng TEXT)")
db.executemany("INSERT INTO city (name, pinyin, lat, lng) VALUES (?, ?, ?, ?)",
               [line.split() for line in CITIES.splitlines()])
db.commit()
db.execute("VACUUM")
db.close()
