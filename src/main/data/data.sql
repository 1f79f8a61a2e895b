-- data.sqlite of assets/data.zip: sqlite3 data.sqlite < data.sql

CREATE TABLE info (quHuaDaiMa TEXT PRIMARY KEY, shengJi TEXT, diJi TEXT, xianJi TEXT, pinYin TEXT, zhuDi TEXT, renKou TEXT, mianJi TEXT, xiaXiaQingKuang TEXT, quHao TEXT, youBian TEXT);
CREATE TABLE shengJi (quHuaDaiMa TEXT PRIMARY KEY, shengJi TEXT, xingZhengCode TEXT);
CREATE TABLE diJi (quHuaDaiMa TEXT PRIMARY KEY, diJi TEXT, xingZhengCode TEXT);
CREATE TABLE xianJi (quHuaDaiMa TEXT PRIMARY KEY, xianJi TEXT, xingZhengCode TEXT);
CREATE TABLE view_district (quHuaDaiMa TEXT PRIMARY KEY, name TEXT, pinYin TEXT, quanPin TEXT, jianPin TEXT);
CREATE TABLE zhuJiCoordinates (id TEXT, name TEXT, x REAL, y REAL, loc INTEGER, align INTEGER, displayType TEXT);
CREATE TABLE coordinate (quHuaDaiMa TEXT, coordinate TEXT, shengJi TEXT);
CREATE TABLE chinaInfo (info TEXT);

INSERT INTO info (quHuaDaiMa, shengJi, pinYin, zhuDi, renKou, mianJi, xiaXiaQingKuang) VALUES ('110000', '北京市', 'Beijing Shi', '东城区', '2151.6', '16411', '16市辖区');
INSERT INTO shengJi VALUES ('110000', '北京市', '110000');
INSERT INTO view_district VALUES ('110000', '北京市', 'Beijing Shi', 'beijingshi', 'bjs');
INSERT INTO info (quHuaDaiMa, xianJi, pinYin, zhuDi, renKou, mianJi, quHao, youBian) VALUES ('110101', '东城区', 'Dongcheng Qu', '景山街道', '91.1', '42', '010', '100010');
INSERT INTO xianJi VALUES ('110101', '东城区', '110101');
INSERT INTO view_district VALUES ('110101', '东城区', 'Dongcheng Qu', 'dongchengqu', 'dcq');
INSERT INTO info (quHuaDaiMa, xianJi, pinYin, zhuDi, renKou, mianJi, quHao, youBian) VALUES ('110102', '西城区', 'Xicheng Qu', '金融街街道', '130.2', '51', '010', '100032');
INSERT INTO xianJi VALUES ('110102', '西城区', '110102');
INSERT INTO view_district VALUES ('110102', '西城区', 'Xicheng Qu', 'xichengqu', 'xcq');
INSERT INTO info (quHuaDaiMa, shengJi, pinYin, zhuDi, renKou, mianJi, xiaXiaQingKuang) VALUES ('340000', '安徽省', 'Anhui Sheng', '合肥市', '6083', '140100', '16地级市 44市辖区 6县级市 55县');
INSERT INTO shengJi VALUES ('340000', '安徽省', '340000');
INSERT INTO view_district VALUES ('340000', '安徽省', 'Anhui Sheng', 'anhuisheng', 'ahs');
INSERT INTO info (quHuaDaiMa, diJi, pinYin, zhuDi, renKou, mianJi, quHao, youBian) VALUES ('340800', '安庆市', 'Anqing Shi', '迎江区', '531', '15318', '0556', '246000');
INSERT INTO diJi VALUES ('340800', '安庆市', '340800');
INSERT INTO view_district VALUES ('340800', '安庆市', 'Anqing Shi', 'anqingshi', 'aqs');
INSERT INTO info (quHuaDaiMa, xianJi, pinYin, zhuDi, renKou, mianJi, quHao, youBian) VALUES ('340826', '宿松县', 'Susong Xian', '孚玉镇', '85', '2394', '0556', '246500');
INSERT INTO xianJi VALUES ('340826', '宿松县', '340826');
INSERT INTO view_district VALUES ('340826', '宿松县', 'Susong Xian', 'susongxian', 'ssx');
INSERT INTO info (quHuaDaiMa, xianJi, pinYin, zhuDi, renKou, mianJi, quHao, youBian) VALUES ('340881', '桐城市', 'Tongcheng Shi', '文昌街道', '75', '1472', '0556', '231400');
INSERT INTO xianJi VALUES ('340881', '桐城市', '340881');
INSERT INTO view_district VALUES ('340881', '桐城市', 'Tongcheng Shi', 'tongchengshi', 'tcs');
INSERT INTO info (quHuaDaiMa, shengJi, pinYin, zhuDi, renKou, mianJi, xiaXiaQingKuang) VALUES ('460000', '海南省', 'Hainan Sheng', '海口市', '903', '35400', '3地级市 8市辖区 6县级市 4县 6自治县');
INSERT INTO shengJi VALUES ('460000', '海南省', '460000');
INSERT INTO view_district VALUES ('460000', '海南省', 'Hainan Sheng', 'hainansheng', 'hns');
INSERT INTO info (quHuaDaiMa, diJi, pinYin, zhuDi, renKou, mianJi, quHao, youBian) VALUES ('460300', '三沙市', 'Sansha Shi', '永兴岛', '0.1', '20', '0898', '573199');
INSERT INTO diJi VALUES ('460300', '三沙市', '460300');
INSERT INTO view_district VALUES ('460300', '三沙市', 'Sansha Shi', 'sanshashi', 'sss');
INSERT INTO info (quHuaDaiMa, xianJi, pinYin, zhuDi, renKou, mianJi, quHao, youBian) VALUES ('469001', '五指山市', 'Wuzhishan Shi', '通什镇', '11', '1144', '0898', '572200');
INSERT INTO xianJi VALUES ('469001', '五指山市', '469001');
INSERT INTO view_district VALUES ('469001', '五指山市', 'Wuzhishan Shi', 'wuzhishanshi', 'wzss');
INSERT INTO info (quHuaDaiMa, xianJi, pinYin, zhuDi, renKou, mianJi, quHao, youBian) VALUES ('xisha_', '西沙群岛', 'Xisha Qundao', NULL, NULL, NULL, '0898', '573199');
INSERT INTO xianJi VALUES ('xisha_', '西沙群岛', '460321');
INSERT INTO view_district VALUES ('xisha_', '西沙群岛', 'Xisha Qundao', 'xishaqundao', 'xsqd');
INSERT INTO info (quHuaDaiMa, xianJi, pinYin, zhuDi, renKou, mianJi, quHao, youBian) VALUES ('nansha', '南沙群岛', 'Nansha Qundao', NULL, NULL, NULL, '0898', '573199');
INSERT INTO xianJi VALUES ('nansha', '南沙群岛', '460322');
INSERT INTO view_district VALUES ('nansha', '南沙群岛', 'Nansha Qundao', 'nanshaqundao', 'nsqd');

INSERT INTO zhuJiCoordinates VALUES ('100000', '北京', 355, 118, 3, 1, '0');
INSERT INTO zhuJiCoordinates VALUES ('110101', '东城区', 215, 185, 3, 1, '5');
INSERT INTO zhuJiCoordinates VALUES ('110102', '西城区', 175, 205, 7, 1, '5');
INSERT INTO zhuJiCoordinates VALUES ('340000', '安徽省', 200, 110, 0, 0, '3');
INSERT INTO zhuJiCoordinates VALUES ('340800', '安庆市', 150, 290, 3, 1, '2');
INSERT INTO zhuJiCoordinates VALUES ('340826', '宿松县', 110, 260, 3, 1, '5');
INSERT INTO zhuJiCoordinates VALUES ('340881', '桐城市', 260, 140, 3, 1, '4');
INSERT INTO zhuJiCoordinates VALUES ('460300', '三沙市', 300, 320, 3, 1, '2');
INSERT INTO zhuJiCoordinates VALUES ('469001', '五指山市', 180, 190, 3, 1, '4');

INSERT INTO coordinate VALUES ('110000', 'C(41.875,12.5 46.5,12.25 46.5,12.25 46.5,12.25 47,17 47,17 47,17 42.25,17.75 42.25,17.75 42.25,17.75))', '北京市');
INSERT INTO coordinate VALUES ('340000', 'C(41,24.5 46.5,24 46.5,24 46.5,24 47.75,31.5 47.75,31.5 47.75,31.5 41.75,32.75 41.75,32.75 41.75,32.75))', '安徽省');
INSERT INTO coordinate VALUES ('460000', 'C(35,40.75 40.25,40.25 40.25,40.25 40.25,40.25 40.75,45.25 40.75,45.25 40.75,45.25 35.5,45.75 35.5,45.75 35.5,45.75))', '海南省');

INSERT INTO chinaInfo VALUES ('34个省级行政区：23省 5自治区 4直辖市 2特别行政区');
